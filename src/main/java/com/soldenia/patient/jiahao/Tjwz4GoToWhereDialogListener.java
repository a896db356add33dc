/*
 * Dialog button handler that calls doNetWorkGoToWhere(0) on JhTjwzActivity4; the dialog and the
 * pressed button index are ignored.
 */
package com.soldenia.patient.jiahao;

import android.content.DialogInterface;

/**
 * JhTjwzActivity4.java 弹出的Dialog确认后调用 doNetWorkGoToWhere(0) 的接口匿名内部类
 *
 */
class Tjwz4GoToWhereDialogListener implements DialogInterface.OnClickListener {
    final JhTjwzActivity4 activity;

    Tjwz4GoToWhereDialogListener(JhTjwzActivity4 a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.doNetWorkGoToWhere(0);
    }
}
