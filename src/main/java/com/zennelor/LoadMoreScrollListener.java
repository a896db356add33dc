/*
 * Pages SpeciaListViewActivity's list: onScroll records in the activity's mLastItemVisible whether
 * the end is in view, and onScrollStateChanged reads that flag to load more or, when allLoad is
 * set, show a toast.
 */
package com.zennelor;

import android.widget.AbsListView;

import com.soldenia.patient.utils.ToastUtil;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final SpeciaListViewActivity activity;

    LoadMoreScrollListener(SpeciaListViewActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end counts as reached one row early: with 20 items and rows 11 to 18 shown, 11 + 8 =
        // 19 ≥ 19. An empty list never sets the flag.
        this.activity.mLastItemVisible = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading starts only after the fling ends.
        if (scrollState == SCROLL_STATE_IDLE)
            if (this.activity.mLastItemVisible) {
                if (!this.activity.allLoad) {
                    this.activity.setListFooterLoading();
                    // Requests the current page and moves which_page on by one.
                    this.activity.doNetWork(this.activity.which_page++);
                } else {
                    ToastUtil.showToastShort("已经是最后一条数据");
                }
            }
    }
}
