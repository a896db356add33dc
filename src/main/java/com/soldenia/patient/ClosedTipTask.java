package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 结束问诊（去评价）成功后：禁止输入并打开评价页面
 */
class ClosedTipTask implements Runnable {
    final MessageDetailActivity activity;

    ClosedTipTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Same closed state as FinishedUiTask, then the rating screen opens at once.
        activity.submitButton.setEnabled(false);
        activity.imageButton.setEnabled(false);
        activity.messageEdit.setEnabled(false);
        activity.rightKfButton.setVisibility(View.GONE);
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.rightButton.setText(activity.getResources().getString(R.string.ping));
        activity.openPingjia();
    }
}
