package com.zennelor;

import android.widget.AbsListView;

/**
 * Loads more rows once scrolling stops near the end.
 */
class YqssLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final VpSimpleFragmentOpreation_yqss operation;

    YqssLoadMoreScrollListener(VpSimpleFragmentOpreation_yqss operation) {
        this.operation = operation;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Last or next-to-last row visible. Example: first 8, visible 5, total 14 gives 13 >= 13.
        // Zero rows never counts.
        this.operation.mLastItemVisible = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE)
            if (this.operation.mLastItemVisible && this.operation.allLoad) {
                this.operation.setListFooterLoading();
                VpSimpleFragmentOpreation_yqss vpSimpleFragmentOpreation_yqss = this.operation;
                // which_page advances to i + 1, and that page is requested.
                int i = vpSimpleFragmentOpreation_yqss.which_page;
                vpSimpleFragmentOpreation_yqss.which_page = i + 1;
                vpSimpleFragmentOpreation_yqss.doNetWorkTitle(i + 1);
            }
    }
}
