/*
 * Base adapter for SlidingRecyclerView. Subclasses get onPageSelected with the settled item's
 * adapter position and item view.
 */
package com.hi.zhuomian.desk.view.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a SlidingRecyclerView: told which page the list settled on.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract void onPageSelected(int position, View rootView);
}
