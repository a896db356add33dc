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
                // The current value is shown and then decremented, so the text counts 3, 2, 1, 0
                // and stops updating below 0.
                if (activity.i >= 0) {
                    activity.btn_ty.setText("好的    " + activity.i--);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
