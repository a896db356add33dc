/*
 * Dialog button handler that calls doNetWorkGoToWhere(0) on JhTjwzActivity3, unlike
 * SaveImagesRunnable2, which passes 1.
 */
package com.soldenia.patient.jiahao;

import android.content.DialogInterface;

/**
 * JhTjwzActivity3.java 弹出的Dialog确认后调用 doNetWorkGoToWhere(0) 的接口匿名内部类
 */
class TjwzGoToWhereDialogListener implements DialogInterface.OnClickListener {
    final JhTjwzActivity3 activity;

    TjwzGoToWhereDialogListener(JhTjwzActivity3 a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.doNetWorkGoToWhere(0);

    }
}
