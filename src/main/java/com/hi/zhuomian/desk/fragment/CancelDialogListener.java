package com.hi.zhuomian.desk.fragment;

/**
 * Shared stateless handler for the new-work dialog's cancel button. It only dismisses.
 */
final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.c.b {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    CancelDialogListener() {
    }

    @Override
    public final void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) {
        dialog.dismiss();
    }
}
