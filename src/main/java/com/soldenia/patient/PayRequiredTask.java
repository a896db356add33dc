package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 订单状态 4（待付款）：显示付费栏
 */
class PayRequiredTask implements Runnable {
    final MessageDetailActivity activity;

    PayRequiredTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Order status 4: the order waits for payment, so the pay bar replaces the input bar.
        activity.bottomLayout.setVisibility(View.GONE);
        activity.payLayout.setVisibility(View.VISIBLE);
    }
}
