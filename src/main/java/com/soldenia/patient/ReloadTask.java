package com.soldenia.patient;


/**
 * MessageDetailActivity.java 请求失败时显示本地保存的消息
 */
class ReloadTask implements Runnable {
    final MessageDetailActivity activity;

    ReloadTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // The request failed, so the list shows what the local store holds.
        activity.adapter.setListBean(activity.messages);
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
