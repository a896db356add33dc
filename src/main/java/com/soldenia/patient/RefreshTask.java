/*
 * On pull-to-refresh, asks the activity for more messages, then stops the spinner as soon as
 * loadMoreMessages returns.
 */
package com.soldenia.patient;


/**
 * MessageDetailActivity.java 下拉刷新：请求新消息，然后收起刷新圈
 */
class RefreshTask implements Runnable {
    final MessageDetailActivity activity;

    RefreshTask(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.loadMoreMessages();
        activity.swipeContainer.setRefreshing(false);
    }
}
