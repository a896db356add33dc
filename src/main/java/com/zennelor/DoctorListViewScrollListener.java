/*
 * Infinite scrolling for DoctorListViewActivity, sharing the which_page counter and the footer
 * handling with the load-more button.
 */
package com.zennelor;

import android.widget.AbsListView;

class DoctorListViewScrollListener implements AbsListView.OnScrollListener {

    final DoctorListViewActivity activity;

    DoctorListViewScrollListener(DoctorListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling has stopped, the end was visible at the last onScroll and
        // allLoad is set. The post-increment requests the current page, then advances it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && activity.mLastItemVisible
                && activity.allLoad) {
            activity.setListFooterLoading();
            activity.doNetWorkAll(activity.which_page++);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True from the second-to-last row on. For example, 10 items with first 3 and 6 visible
        // gives 9 >= 9.
        activity.mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
