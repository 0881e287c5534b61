package com.hi.zhuomian.desk.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * Shared stateless handler that only dismisses its dialog, whatever the index.
 */
final class DismissDialogListener implements c.b {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
