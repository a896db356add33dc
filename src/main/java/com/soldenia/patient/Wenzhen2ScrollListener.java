/*
 * Drives paged loading of the consultation list. onScroll records in mLastItemVisible whether the
 * list end is in view, and onScrollStateChanged reads that flag when scrolling stops.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

class Wenzhen2ScrollListener implements AbsListView.OnScrollListener {
    final WenzhenActivity2 activity;

    Wenzhen2ScrollListener(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No request is made once allLoad is set; otherwise which_page is increased before it is
        // requested.
        if (scrollState == SCROLL_STATE_IDLE && this.activity.mLastItemVisible && !this.activity.allLoad) {
            this.activity.setListFooterLoading();
            this.activity.which_page++;
            this.activity.doNetWork1(this.activity.which_page);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean lastItemVisible;
        // The end counts one row early: with 20 rows, first 0 and 19 visible gives 19, which is
        // not below 19, so the flag is true.
        if (totalItemCount <= 0 || firstVisibleItem + visibleItemCount < totalItemCount - 1) {
            lastItemVisible = false;
        } else {
            lastItemVisible = true;
        }
        this.activity.mLastItemVisible = lastItemVisible;
    }
}
