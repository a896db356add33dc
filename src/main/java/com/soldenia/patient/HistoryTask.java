/*
 * Prepends a page of older messages to the adapter's list, then stops the pull-to-refresh spinner.
 */
package com.soldenia.patient;

import com.soldenia.patient.domain.MessageDetailNew;

import java.util.ArrayList;

/**
 * MessageDetailActivity.java 历史消息返回后放在列表最前面，并收起下拉刷新
 */
class HistoryTask implements Runnable {
    final MessageDetailActivity activity;
    final ArrayList<MessageDetailNew> history;

    HistoryTask(MessageDetailActivity a, ArrayList<MessageDetailNew> history) {
        this.activity = a;
        this.history = history;
    }

    @Override
    public void run() {
        // A new list with history first keeps the older messages ahead of the current ones; an
        // empty history leaves the list as it was.
        ArrayList<MessageDetailNew> all = new ArrayList<MessageDetailNew>(history);
        all.addAll(activity.adapter.getListBean());
        activity.adapter.setListBean(all);
        activity.swipeContainer.setRefreshing(false);
    }
}
