/*
 * Each run posts a TIMING message through the activity's handler, so the countdown work runs on
 * that handler's looper thread instead of the Timer's background thread.
 */
package com.soldenia.patient.jiahao;

import android.os.Message;

import java.util.TimerTask;

/**
 * JhTjwzActivity4.java 每秒发一次倒计时消息给 CountdownHandler
 */
class Tjwz4TimerTask extends TimerTask {
    final JhTjwzActivity4 activity;

    Tjwz4TimerTask(JhTjwzActivity4 a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // A fresh Message each run; only what is set, so arg1 and arg2 stay 0.
        Message message = new Message();
        message.what = JhTjwzActivity4.TIMING;
        activity.handler.sendMessage(message);
    }
}
