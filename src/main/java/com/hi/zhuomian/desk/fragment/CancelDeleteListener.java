package com.hi.zhuomian.desk.fragment;

/**
 * Shared stateless handler for the delete dialog's cancel button. It only dismisses.
 */
final class CancelDeleteListener implements com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener {
    public static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

    CancelDeleteListener() {
    }

    @Override
    public final void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
