package com.hi.zhuomian.desk.fragment;

/**
 * Shared stateless handler for the new-work dialog's cancel button. It only dismisses.
 */
final class CancelDialogListener implements com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    CancelDialogListener() {
    }

    @Override
    public final void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
