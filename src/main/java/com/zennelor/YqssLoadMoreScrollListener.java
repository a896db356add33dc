/*
 * Pages VpSimpleFragmentOpreation_yqss's list when a scroll stops with the end in view.
 * mLastItemVisible, set in onScroll and read in onScrollStateChanged, is the state the two
 * callbacks share.
 */
package com.zennelor;

import android.widget.AbsListView;

class YqssLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final VpSimpleFragmentOpreation_yqss operation;

    YqssLoadMoreScrollListener(VpSimpleFragmentOpreation_yqss operation) {
        this.operation = operation;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 10 items and rows 3 to 8 shown, 3 + 6 = 9 ≥ 9, so the end counts as reached one row
        // early.
        this.operation.mLastItemVisible = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE)
            if (this.operation.mLastItemVisible && this.operation.allLoad) {
                this.operation.setListFooterLoading();
                // which_page advances by one, and that new page is requested.
                this.operation.which_page++;
                this.operation.doNetWorkTitle(this.operation.which_page);
            }
    }
}
