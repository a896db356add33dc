package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 订单状态 0-3（等待中）：隐藏付费栏，保留输入栏
 */
class OrderWaitingTask implements Runnable {
    final MessageDetailActivity activity;

    OrderWaitingTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Order status 0 to 3: nothing to pay, the input bar stays.
        activity.payLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
