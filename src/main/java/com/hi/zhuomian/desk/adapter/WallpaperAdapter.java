/*
 * Shows WallpaperModel1 entries as icon-and-title rows in item_wallpaper1 and tracks one selected
 * row, whose title gets a different color.
 */
package com.hi.zhuomian.desk.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.entity.WallpaperModel1;

import java.util.List;

public class WallpaperAdapter extends BaseQuickAdapter<WallpaperModel1, BaseViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0, so the first item is highlighted before any
     * click.
     */
    private int selectedPosition = 0;

    public WallpaperAdapter(List<WallpaperModel1> data) {
        super(R.layout.item_wallpaper1, data);
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
    	// Both the old row and the new row are refreshed, so the old one loses its color and the
    	// new one gains it; e.g. clicking row 3 after row 1 rebinds rows 1 and 3.
    	int last = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallpaperModel1 item) {
        helper.setImageResource(R.id.iv_item, item.getIcon());
        helper.setText(R.id.tv_item, item.getTitle());
        // Only the row whose getItemPosition(item) equals selectedPosition gets #9E22FF; all others are black.
        helper.setTextColor(R.id.tv_item, selectedPosition == getItemPosition(item)? Color.parseColor("#9E22FF") : Color.BLACK);
    }

}
