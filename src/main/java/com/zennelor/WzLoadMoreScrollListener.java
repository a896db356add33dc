/*
 * Pages VpSimpleFragmentWz's list when a scroll stops with the end in view. mLastItemVisible, set
 * in onScroll and read in onScrollStateChanged, is the state the callbacks share.
 */
package com.zennelor;

import android.widget.AbsListView;

class WzLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final VpSimpleFragmentWz fragment;

    WzLoadMoreScrollListener(VpSimpleFragmentWz fragment) {
        this.fragment = fragment;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 10 items and rows 3 to 8 shown, 3 + 6 = 9 ≥ 9, so the end counts one row early.
        this.fragment.mLastItemVisible = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE)
            if (this.fragment.mLastItemVisible && this.fragment.allLoad) {
                this.fragment.setListFooterLoading();
                // which_page advances by one, and that new page is requested.
                this.fragment.which_page++;
                this.fragment.doNetWorkTitle(this.fragment.which_page);
            }
    }
}
