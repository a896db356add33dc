/*
 * Scroll listener for the ZhuanjiaActivity2 list: onScroll records in mLastItemVisible whether the
 * end is in view, and onScrollStateChanged reads that flag once scrolling stops to load another
 * page.
 */
package com.soldenia.patient;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 专家列表 ListView 滚动监听
 * 滚动到底部时加载更多
 */
class ZhuanjiaActivity2ScrollListener implements OnScrollListener {

    final ZhuanjiaActivity2 activity;

    ZhuanjiaActivity2ScrollListener(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible) {
            // Loads only while allLoads is true: it shows the footer, bumps which_page and fetches
            // that page through doNetWork2.
            if (activity.allLoads) {
                activity.setListFooterLoading();
                activity.which_page++;
                activity.doNetWork2(activity.which_page);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end counts one row early: first 10, visible 9, total 20 gives 19 >= 19, true; an
        // empty list yields false.
        activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
