package com.hi.zhuomian.desk.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * Shared stateless handler that only dismisses its dialog, whatever the index.
 */
final class CloseDialogListener implements c.b {
    public static final CloseDialogListener instance = new CloseDialogListener();

    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
