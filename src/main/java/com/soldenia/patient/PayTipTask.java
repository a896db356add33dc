package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 会话状态 7（需要付费）：显示付费栏
 */
class PayTipTask implements Runnable {
    final MessageDetailActivity activity;

    PayTipTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Conversation status 7: the free part is used up, so the pay bar replaces the input bar.
        activity.bottomLayout.setVisibility(View.GONE);
        activity.payLayout.setVisibility(View.VISIBLE);
    }
}
