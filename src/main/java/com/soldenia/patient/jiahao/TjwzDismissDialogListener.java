/*
 * Dialog button handler for JhTjwzActivity3 that only dismisses the dialog; the activity's state
 * is left untouched.
 */
package com.soldenia.patient.jiahao;

import android.content.DialogInterface;

/**
 * JhTjwzActivity3.java 关闭弹出的Dialog的接口匿名内部类
 *
 */
class TjwzDismissDialogListener implements DialogInterface.OnClickListener {
    final JhTjwzActivity3 activity;

    TjwzDismissDialogListener(JhTjwzActivity3 a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
