/*
 * Dialog button listener that just dismisses the dialog; the stored ZhuanjiaActivity2 is kept but
 * onClick does not use it.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框
 */
class ZhuanjiaActivity2DismissListener implements DialogInterface.OnClickListener {

    final ZhuanjiaActivity2 activity;

    ZhuanjiaActivity2DismissListener(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
