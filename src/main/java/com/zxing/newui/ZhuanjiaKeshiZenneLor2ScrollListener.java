/*
 * Pages the activity's list as the user scrolls. onScroll tracks whether the end is visible, and
 * once scrolling stops with that flag and allLoad both true, the footer switches to loading and
 * the next page is fetched.
 */
package com.zxing.newui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ZhuanjiaKeshiZenneLor2ScrollListener implements OnScrollListener {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor2 activity;

	ZhuanjiaKeshiZenneLor2ScrollListener(ZhuanjiaKeshiListViewZxthActivityZenneLor2 activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible && activity.allLoad) {
			activity.setListFooterLoading();
			// The activity's which_page is raised before doNetWork gets it, so after page 5 the
			// request is for page 6.
			activity.doNetWork(++activity.which_page);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For 8 items, first 4 and 3 visible, 7 >= 7 holds, so the end counts as visible. The
		// total > 0 guard keeps an empty list false.
		activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

	}
}
