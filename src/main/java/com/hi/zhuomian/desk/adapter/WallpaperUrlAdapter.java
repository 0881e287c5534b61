package com.hi.zhuomian.desk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.chad.library.a.a.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hi.zhuomian.desk.R;

import java.util.List;

public class WallpaperUrlAdapter extends a<String, BaseViewHolder> {
    public WallpaperUrlAdapter(List<String> data) {
        super(R.layout.item_wallpaper2, data);
    }

    @Override
    protected void i(BaseViewHolder helper, String item) {
        // Each item is an image URL loaded with Glide into iv_item, with ic_default passed to the
        // request through U.
        i_2 request = com.bumptech.glide.b.u(p()).u(item);
        ((i_2) request.U(R.mipmap.ic_default)).t0((ImageView) helper.getView(R.id.iv_item));
    }
}
