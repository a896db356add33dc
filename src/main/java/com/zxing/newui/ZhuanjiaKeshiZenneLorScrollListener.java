/*
 * Requests more data when the user scrolls to the bottom of the activity's list. onScroll keeps
 * mLastItemVisible current, and onScrollStateChanged acts when the list goes idle with the end
 * shown and allLoad true.
 */
package com.zxing.newui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ZhuanjiaKeshiZenneLorScrollListener implements OnScrollListener {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor activity;

	ZhuanjiaKeshiZenneLorScrollListener(ZhuanjiaKeshiListViewZxthActivityZenneLor activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible && activity.allLoad) {
			activity.setListFooterLoading();
			// Incrementing which_page on the activity before the call means page 2 is followed by
			// a request for page 3.
			activity.doNetWork(++activity.which_page);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 15 items, first 11 and 4 visible gives 15 >= 14, so true. The total > 0 check stops an
		// empty list from passing as 0 >= -1.
		activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
