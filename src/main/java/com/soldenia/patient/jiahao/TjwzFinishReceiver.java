/*
 * Finishes JhTjwzActivity3 on any broadcast delivered to it; the intent's action and extras are
 * not examined.
 */
package com.soldenia.patient.jiahao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * JhTjwzActivity3.java 收到广播后关闭界面的接收器内部类
 */
class TjwzFinishReceiver extends BroadcastReceiver {
    final JhTjwzActivity3 activity;

    TjwzFinishReceiver(JhTjwzActivity3 a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
