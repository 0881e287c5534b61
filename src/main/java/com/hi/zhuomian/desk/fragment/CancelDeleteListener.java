/*
 * Stateless action for the delete dialog's cancel button. It only dismisses the dialog, so one
 * shared INSTANCE serves every dialog.
 */
package com.hi.zhuomian.desk.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class CancelDeleteListener implements QMUIDialogAction.ActionListener {
    public static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

    CancelDeleteListener() {
    }

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
