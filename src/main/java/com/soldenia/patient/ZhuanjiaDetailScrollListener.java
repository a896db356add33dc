/*
 * List scroll listener for ZhuanjiaDetailActivity: onScroll sets mLastItemVisible, and when
 * scrolling stops with both that flag and allLoad true it shows the loading footer and fetches the
 * next page through doNetWork.
 */
package com.soldenia.patient;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ZhuanjiaDetailScrollListener implements OnScrollListener {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailScrollListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible) {
            if (activity.allLoad) {
                activity.setListFooterLoading();
                // Pre-increment: which_page 2 becomes 3, and page 3 is requested.
                activity.doNetWork(++activity.which_page);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The row before last counts as the end: first 5, visible 4, total 10 gives 9 >= 9.
        activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
