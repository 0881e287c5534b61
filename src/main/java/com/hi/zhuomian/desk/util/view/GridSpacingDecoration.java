/*
 * Gives grid items equal shares of the horizontal gaps and puts a vertical gap above every row
 * except the first.
 */
package com.hi.zhuomian.desk.util.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the items of a grid; spanCount must match the grid's.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * horizontalSpacing / spanCount;
        // Each item gets horizontalSpacing * (spanCount - 1) / spanCount in total, so all columns
        // keep the same width. With 3 columns and 30 px, column 0 gets 0 left and 20 right, column
        // 1 gets 10 and 10, and column 2 gets 20 and 0. Every gap between columns is then 30.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }
}
