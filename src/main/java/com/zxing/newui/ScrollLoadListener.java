/*
 * Loads the next page when scrolling stops near the end of the list and more pages remain.
 * onScroll keeps the near-end flag up to date, and onScrollStateChanged reads it.
 */
package com.zxing.newui;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
	final ZhuanjiaKeshiListViewZxthActivity activity;
	ScrollLoadListener(ZhuanjiaKeshiListViewZxthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible && activity.allLoad) {
			activity.setListFooterLoading();
			activity.doNetWork(++activity.which_page);

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the row just before the last one is on screen. For example, first 5, visible 5
		// and total 11 gives 10 >= 10.
		activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}

}
