/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the button index and
 * the stored ZhuanjiaActivity2 are not used by onClick.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

/**
 * 对话框取消监听，直接关闭对话框
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final ZhuanjiaActivity2 activity;

    DismissDialogListener(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
