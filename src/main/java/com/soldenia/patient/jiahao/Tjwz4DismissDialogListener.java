/*
 * Dialog button handler for JhTjwzActivity4 that only dismisses the dialog; the activity's state
 * is left untouched.
 */
package com.soldenia.patient.jiahao;

import android.content.DialogInterface;

/**
 * JhTjwzActivity4.java 关闭弹出的Dialog的接口匿名内部类
 */
class Tjwz4DismissDialogListener implements DialogInterface.OnClickListener {
    final JhTjwzActivity4 activity;

    Tjwz4DismissDialogListener(JhTjwzActivity4 a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
