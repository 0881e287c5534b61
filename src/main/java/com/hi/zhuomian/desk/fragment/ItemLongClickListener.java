/*
 * Long-press handler for the theme grid. It shows a one-entry menu whose 删除 item hands the pressed
 * position to DeleteClickListener, which reads the theme from the shared items list.
 */
package com.hi.zhuomian.desk.fragment;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;

final class ItemLongClickListener implements OnItemLongClickListener {
    final ArrayList items;
    final HomeFragment homeFragment;

    ItemLongClickListener(HomeFragment homeFragment ,ArrayList items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View itemView, final int position) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(homeFragment.getContext());
        builder.addItem("删除", new DeleteClickListener(this ,position));
        builder.show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
