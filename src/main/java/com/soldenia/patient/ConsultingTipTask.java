package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 客服问诊已结束时的提示：禁止输入
 */
class ConsultingTipTask implements Runnable {
    final MessageDetailActivity activity;

    ConsultingTipTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // A finished conversation with customer service: no input and no close button.
        activity.submitButton.setEnabled(false);
        activity.imageButton.setEnabled(false);
        activity.messageEdit.setEnabled(false);
        activity.rightKfButton.setVisibility(View.GONE);
    }
}
