package com.hi.zhuomian.desk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hi.zhuomian.desk.R;

import java.util.List;

public class WallpaperUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WallpaperUrlAdapter(List<String> data) {
        super(R.layout.item_wallpaper2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item is an image URL loaded with Glide into iv_item, with ic_default as the
        // request's placeholder.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_default).into((ImageView) helper.getView(R.id.iv_item));
    }
}
