/*
 * Jumps the activity's message list to its last row, so the newest message is in view.
 */
package com.soldenia.patient;


/**
 * MessageDetailActivity.java 列表滚动到最后一条消息
 */
class ScrollEndTask implements Runnable {
    final MessageDetailActivity activity;

    ScrollEndTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // On a list of 5 rows this selects row 4, the last one.
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
