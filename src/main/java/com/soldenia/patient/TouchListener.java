package com.soldenia.patient;

import android.view.MotionEvent;
import android.view.View;

/**
 * MessageDetailActivity.java 点击输入框以外的地方隐藏键盘
 */
class TouchListener implements View.OnTouchListener {
    final MessageDetailActivity activity;

    TouchListener(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching outside an edit box hides the keyboard; the touch itself is not consumed.
        if (activity.getCurrentFocus() != null) {
            MessageDetailActivity.hideKeyboard(activity);
        }
        return false;
    }
}
