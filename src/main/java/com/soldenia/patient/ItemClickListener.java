package com.soldenia.patient;

import android.view.View;

import com.soldenia.patient.domain.MessageDetailNew;

/**
 * MessageDetailActivity.java 发送失败的消息，点击失败图标重新发送
 */
class ItemClickListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    ItemClickListener(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // The failed-send icon carries its message as tag; the message is sent again.
        MessageDetailNew message = (MessageDetailNew) v.getTag();
        if (message != null) {
            activity.resendDraft(message.getId(), message.getContent(), message.getMimeType(), message.getUrl());
        }
    }
}
