package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 问诊结束后的界面：禁止输入，右上角按钮改为评价
 */
class FinishedUiTask implements Runnable {
    final MessageDetailActivity activity;

    FinishedUiTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // The conversation is over: no more input, and the right button offers the rating.
        activity.submitButton.setEnabled(false);
        activity.imageButton.setEnabled(false);
        activity.messageEdit.setEnabled(false);
        activity.rightKfButton.setVisibility(View.GONE);
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.rightButton.setText(activity.getResources().getString(R.string.ping));
    }
}
