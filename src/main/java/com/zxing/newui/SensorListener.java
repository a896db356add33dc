package com.zxing.newui;

import android.widget.AbsListView;

/**
 * Loads the next page of search results when the list comes to rest with its last row in view.
 */
class SensorListener implements AbsListView.OnScrollListener {
	final ZXDocActivityTwwz2 activity;

	SensorListener(ZXDocActivityTwwz2 activity) {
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
		activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
