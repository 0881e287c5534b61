/*
 * Lays its items out vertically and snaps to one item per fling with a PagerSnapHelper. Each time
 * scrolling stops, it asks the helper for the item in view. It passes that item's position and
 * view to the adapter only when the adapter is a VideoPlayAdapter.
 */
package com.hi.zhuomian.desk.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that pages one item at a time and tells its VideoPlayAdapter which page settled.
 */
public class SlidingRecyclerView extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public SlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Every stop triggers a call, so the adapter may be told about the same page more than
        // once.
        if (state != SCROLL_STATE_IDLE || !(getAdapter() instanceof VideoPlayAdapter)) return;
        View page = snapHelper.findSnapView(getLayoutManager());
        // No snapped view, or one without an adapter position, means no call.
        int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
        if (position != NO_POSITION) ((VideoPlayAdapter<?>) getAdapter()).onPageSelected(position, page);
    }
}
