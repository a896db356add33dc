package com.soldenia.patient.jiahao;

import android.os.Handler;
import android.os.Message;

/**
 * JhTjwzActivity4.java 倒计时刷新按钮文字的Handler内部类
 */
class CountdownHandler extends Handler {
    final JhTjwzActivity4 activity;

    CountdownHandler(JhTjwzActivity4 a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // The current value is shown and then decremented, so the text counts 5, 4, … 0
                // and stops updating below 0.
                if (activity.timingSeconds >= 0) {
                    activity.btn_ty.setText("好的    " + activity.timingSeconds--);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
