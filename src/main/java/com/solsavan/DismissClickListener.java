/*
 * Closes the dialog whose button was clicked, whichever button it was.
 */
package com.solsavan;

import android.content.DialogInterface;

/**
 * 关闭“需要配置”提示框
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final AliPayActivity activity;

    DismissClickListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
