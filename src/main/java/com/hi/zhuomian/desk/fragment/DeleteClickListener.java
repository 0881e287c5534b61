/*
 * Handles the 删除 menu entry. It closes the menu, then asks the fragment held by the long-click
 * listener to confirm deleting the theme at the stored position.
 */
package com.hi.zhuomian.desk.fragment;

import android.content.DialogInterface;

import com.hi.zhuomian.desk.entity.ThemeModel;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final int position;
    final ItemLongClickListener listener;

    DeleteClickListener(ItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        HomeFragment.openDeleteDialog(listener.homeFragment,(ThemeModel)listener.items.get(position));
    }
}
