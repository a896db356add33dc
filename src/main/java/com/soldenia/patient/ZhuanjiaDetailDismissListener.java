/*
 * Dialog button listener for ZhuanjiaDetailActivity that dismisses the dialog, whichever button
 * was pressed; the stored activity goes unused.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 关闭弹出对话框
 */
class ZhuanjiaDetailDismissListener implements OnClickListener {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailDismissListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
