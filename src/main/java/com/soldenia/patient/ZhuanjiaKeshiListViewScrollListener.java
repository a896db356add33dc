/*
 * Drives automatic paging for ZhuanjiaKeshiListViewActivity. onScroll records whether the end of
 * the list is in view, and onScrollStateChanged uses that flag to fetch the next page once
 * scrolling stops.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

class ZhuanjiaKeshiListViewScrollListener implements android.widget.AbsListView.OnScrollListener {
	final ZhuanjiaKeshiListViewActivity activity;

	ZhuanjiaKeshiListViewScrollListener(ZhuanjiaKeshiListViewActivity act) {
		this.activity = act;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is true one row early: with total 20, first 15 and visible 4, the check is 19 >=
        // 19.
        activity.mLastItemVisible = ((totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1));
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) &&
                (activity.mLastItemVisible) && (activity.allLoad)) {
            activity.setListFooterLoading();
            // The page is advanced before the request, so the new number is the one sent.
            activity.which_page += 1;
            activity.doNetWork(activity.which_page);
        }
	}
}
