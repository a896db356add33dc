/*
 * Loads the next page when scrolling stops at the list end: onScroll keeps mLastItemVisible
 * current and onScrollStateChanged acts on it.
 */
package com.soldenia.patient.jiahao;

import android.widget.AbsListView;

/**
 * JhFuwucenterActivity3.java 上拉加载更多监听内部类
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final JhFuwucenterActivity3 activity;

    LoadMoreScrollListener(JhFuwucenterActivity3 a) {
        this.activity = a;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // 判断滚动到底部
        if (arg1 == SCROLL_STATE_IDLE && activity.mLastItemVisible) {
            // The fetch runs only while allLoad is true, using the same footer, page increment and
            // request as the footer tap.
            if (activity.allLoad) {
                activity.setListFooterLoading();
                activity.which_page += 1;
                activity.doNetWorkJh(activity.which_page);
            }
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        // With 20 items, first visible 15 and 4 visible, 15 + 4 = 19 >= 19, so the end counts as
        // reached; an empty list never does.
        activity.mLastItemVisible = (arg3 > 0)
                && (arg1 + arg2 >= arg3 - 1);
    }
}
