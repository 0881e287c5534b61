/*
 * Backs a paging list of wallpapers that keeps its own list of DataDTO items and loads each item's
 * URL with Glide into the row's iv_item. setItems replaces the whole list and refreshes every row,
 * and getWallpaper reads by position from that same list. onPageSelected passes the selected index
 * and its item to the OnWallpaperSelectedListener.
 */
package com.hi.zhuomian.desk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hi.zhuomian.desk.R;
import com.hi.zhuomian.desk.entity.WallpaperModel2;
import com.hi.zhuomian.desk.view.wallpaper.VideoPlayAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoWallpaperAdapter extends VideoPlayAdapter<VideoWallpaperAdapter.VideoViewHolder> {

    /**
     * Callback that receives the wallpaper that became the current page, along with its index in
     * items.
     */
    public interface OnWallpaperSelectedListener {
        void onWallpaperSelected(int position, WallpaperModel2.DataDTO item);
    }

    private final Context context;
    private final OnWallpaperSelectedListener listener;
    /**
     * The adapter's own copy of the data, filled only by setItems; every lookup by position
     * indexes into it, so positions must be below its size.
     */
    private final List<WallpaperModel2.DataDTO> items = new ArrayList<>();

    public VideoWallpaperAdapter(Context context, OnWallpaperSelectedListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public WallpaperModel2.DataDTO getWallpaper(int position){
        return items.get(position);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_details, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        // A new options object caching DiskCacheStrategy.DATA is applied on every bind, together
        // with ic_default as the placeholder.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(items.get(position).getUrl())
                .placeholder(R.mipmap.ic_default)
                .apply(options)
                .into(holder.imageView);
    }


    /**
     * The contents of list are copied in after clearing, so later changes to the caller's list do
     * not reach the adapter; notifyDataSetChanged then rebinds every row.
     */
    public void setItems(List<WallpaperModel2.DataDTO> list) {
        if (this.items.size() > 0) this.items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        VideoViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.iv_item);
        }
    }

    @Override
    public void onPageSelected(int i, View rootView) {
        // With a null listener, page changes do nothing.
        if (listener != null)
            listener.onWallpaperSelected(i, items.get(i));

    }
}
