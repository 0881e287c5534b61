package com.hi.zhuomian.desk.fragment;

import android.view.View;

import com.chad.library.a.a.c.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * Long press opens a menu with a single delete entry. items is the same list the adapter was built
 * from, so positions index into it.
 */
final class ItemLongClickListener implements e_2 {
    final ArrayList items;
    final HomeFragment homeFragment;

    ItemLongClickListener(HomeFragment homeFragment ,ArrayList items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }

    @Override
    public final boolean a(com.chad.library.a.a.a<Object, BaseViewHolder> adapter, View itemView, final int position) {
        com.qmuiteam.qmui.widget.dialog.b.c builder = new com.qmuiteam.qmui.widget.dialog.b.c(homeFragment.getContext());
        builder.C("删除", new DeleteClickListener(this ,position));
        builder.v();
        return true;
    }
}
