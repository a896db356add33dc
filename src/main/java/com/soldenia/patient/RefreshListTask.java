/*
 * Redraws the conversation list from the activity's current messages and scrolls to the end.
 */
package com.soldenia.patient;


/**
 * MessageDetailActivity.java 会话进行中（状态 5）：用返回的消息刷新列表
 */
class RefreshListTask implements Runnable {
    final MessageDetailActivity activity;

    RefreshListTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.adapter.setListBean(activity.messages);
        // getCount() - 1 is the last row; for example, 12 rows select index 11.
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
