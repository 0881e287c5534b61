/*
 * Stateless dialog action listener kept as one shared instance. Pressing its button dismisses the
 * owning dialog and ignores the index.
 */
package com.hi.zhuomian.desk.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissDialogListener implements QMUIDialogAction.ActionListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
