/*
 * Drives automatic paging for ZhuanjiaKeshiListView4Activity. onScroll records whether the end of
 * the list is in view, and onScrollStateChanged uses that flag to fetch the next page once
 * scrolling stops.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

class ZhuanjiaKeshiListView4ScrollListener implements android.widget.AbsListView.OnScrollListener {
	final ZhuanjiaKeshiListView4Activity activity;

	ZhuanjiaKeshiListView4ScrollListener(ZhuanjiaKeshiListView4Activity act) {
		this.activity = act;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is true one row early: with total 20, first 15 and visible 4, the check is 19 >=
		// 19.
		this.activity.mLastItemVisible = ((totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1));
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.activity.mLastItemVisible) && (this.activity.allLoad)) {
			this.activity.setListFooterLoading();
			this.activity.doNetWork(this.activity.which_page++);
		}
	}
}
