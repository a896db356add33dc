/*
 * Fetches further pages for the fragment's list as the user scrolls. onScroll keeps
 * mLastItemVisible current, and onScrollStateChanged uses it once the list stops to set the footer
 * to loading and request one more page.
 */
package com.zxing.newui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class VpSimpleFragmentTwwz2ScrollListener implements OnScrollListener {
	final VpSimpleFragmentTwwz2 fragment;

	VpSimpleFragmentTwwz2ScrollListener(VpSimpleFragmentTwwz2 activity) {
		fragment = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// No request unless the list is idle, the end is visible and allLoad is true.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && fragment.mLastItemVisible && fragment.allLoad) {

			fragment.setListFooterLoading();
			// The page counter is raised on the fragment first, for example 4 becomes 5, and page
			// 5 is requested.
			fragment.doNetWorkTitle(++fragment.which_page);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With 12 items, first 9 and 3 visible, 12 >= 11 is true. An empty list stays false
		// because of the total > 0 guard.
		fragment.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
