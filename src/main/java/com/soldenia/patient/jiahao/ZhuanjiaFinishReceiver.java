/*
 * Closes the expert detail screen with result code REQUEST_JH_PAY_SUCCESS when a received
 * broadcast's action ends with "j1"; other actions are ignored.
 */
package com.soldenia.patient.jiahao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.utils.ConstantUtil;

/**
 * JhZhuanjiadetail.java 收到以 j1 结尾的广播时返回结果并关闭界面
 */
class ZhuanjiaFinishReceiver extends BroadcastReceiver {
    final JhZhuanjiadetail activity;

    ZhuanjiaFinishReceiver(JhZhuanjiadetail a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action makes endsWith throw NullPointerException here, so
        // delivered intents must carry one.
        if (action.endsWith("j1")) {
            activity.setResult(ConstantUtil.REQUEST_JH_PAY_SUCCESS);
            activity.finish();

        }
    }
}
