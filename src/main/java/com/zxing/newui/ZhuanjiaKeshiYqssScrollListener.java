/*
 * Handles scroll-driven paging for the activity's list. onScroll keeps mLastItemVisible up to
 * date, and when scrolling stops with the end in view and allLoad true, the footer is set to
 * loading and the next page is requested.
 */
package com.zxing.newui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ZhuanjiaKeshiYqssScrollListener implements OnScrollListener {

	final ZhuanjiaKeshiListViewZxthActivity_yqss activity;

	ZhuanjiaKeshiYqssScrollListener(ZhuanjiaKeshiListViewZxthActivity_yqss activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible && activity.allLoad) {

			activity.setListFooterLoading();
			// which_page is raised on the activity before doNetWork reads it, so page 1 leads to a
			// request for 2.
			activity.doNetWork(++activity.which_page);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 30 items, first 25 with 5 visible gives 30 >= 29, true. Without the total > 0
		// test an empty list would pass.
		activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
