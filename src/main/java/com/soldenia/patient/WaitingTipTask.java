package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 医生问诊已结束时的提示：禁止输入，可以评价
 */
class WaitingTipTask implements Runnable {
    final MessageDetailActivity activity;

    WaitingTipTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // A finished conversation with a doctor: no input, and the right button offers the rating.
        activity.submitButton.setEnabled(false);
        activity.imageButton.setEnabled(false);
        activity.messageEdit.setEnabled(false);
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.rightButton.setText(activity.getResources().getString(R.string.ping));
    }
}
