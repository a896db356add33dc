package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.dao.MessageDetailDaoNew;

/**
 * MessageDetailActivity.java "Is_Change" 广播：本地消息有变化，刷新列表
 */
class ChangeReceiver extends BroadcastReceiver {
    final MessageDetailActivity activity;

    ChangeReceiver(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The local store changed: the list is read again from it and scrolled to the end.
        activity.messages = MessageDetailDaoNew.getInstance().getMessageDetails(activity.conversationId);
        activity.adapter.setListBean(activity.messages);
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
