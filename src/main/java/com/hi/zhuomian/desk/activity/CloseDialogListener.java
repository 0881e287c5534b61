/*
 * Shared, stateless dialog action listener. Pressing its button dismisses the dialog that owns it,
 * whatever the button index.
 */
package com.hi.zhuomian.desk.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class CloseDialogListener implements QMUIDialogAction.ActionListener {
    public static final CloseDialogListener instance = new CloseDialogListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
