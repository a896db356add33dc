/*
 * Implements scroll-to-load paging for the SmzlActivity list: onScroll records whether the end of
 * the list is in view, and onScrollStateChanged uses that flag when scrolling stops.
 */
package com.zxing.activity;

import android.widget.AbsListView;

/**
 * Loads the next page when scrolling stops with the last item visible.
 */
class SmzlScrollListener implements AbsListView.OnScrollListener {
	final SmzlActivity activity;

	SmzlScrollListener(SmzlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requests the next page only when scrolling has come to rest, the end is in view and
		// allLoad is true.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE//空闲状态
				&& activity.mLastItemVisible && activity.allLoad) {
			activity.setListFooterLoading();
			// The post-increment passes the current which_page and then advances it.
			activity.doNetWork(activity.which_page++);// 加载
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		// Counts as at the end when at most one item remains below the visible range: first 10,
		// visible 8 and total 19 give 18 >= 18, which is true; an empty list never counts as at
		// the end.
		activity.mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1));//真正的倒数第一个
	}
}
