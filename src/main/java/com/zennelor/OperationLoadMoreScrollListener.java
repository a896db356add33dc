package com.zennelor;

import android.widget.AbsListView;

/**
 * Loads more rows once scrolling stops near the end.
 */
class OperationLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final VpSimpleFragmentOpreation operation;

    OperationLoadMoreScrollListener(VpSimpleFragmentOpreation operation) {
        this.operation = operation;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Last or next-to-last row visible. Example: 8 + 5 >= 14 − 1. An empty list never counts.
        this.operation.mLastItemVisible = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE)
            if (this.operation.mLastItemVisible && this.operation.allLoad) {
                this.operation.setListFooterLoading();
                VpSimpleFragmentOpreation vpSimpleFragmentOpreation = this.operation;
                // which_page advances to i + 1, and that page is requested.
                int i = vpSimpleFragmentOpreation.which_page;
                vpSimpleFragmentOpreation.which_page = i + 1;
                vpSimpleFragmentOpreation.doNetWorkTitle(i + 1);
            }
    }
}
