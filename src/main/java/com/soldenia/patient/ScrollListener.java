package com.soldenia.patient;

import android.widget.AbsListView;

/**
 * MessageDetailActivity.java 滚动到底部时加载新消息
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final MessageDetailActivity activity;

    ScrollListener(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stopping at the last row asks for newer messages, one request at a time.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !activity.isLoading) {
            activity.isLoading = true;
            activity.loadMoreMessages();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
