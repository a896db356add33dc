/*
 * Clicking the top-right button of a customer-service conversation always ends it through
 * closeConversation, whatever the button's text says.
 */
package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 客服会话右上角“结束”按钮
 */
class RightKfButtonListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    RightKfButtonListener(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.closeConversation();
    }
}
