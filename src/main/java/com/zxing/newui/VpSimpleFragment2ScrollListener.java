/*
 * Loads more pages for the fragment's list. onScroll records whether the end of the list is on
 * screen, and when scrolling comes to rest onScrollStateChanged shows the footer's loading state
 * and asks for the next page.
 */
package com.zxing.newui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class VpSimpleFragment2ScrollListener implements OnScrollListener {
	final VpSimpleFragment2 fragment;

	VpSimpleFragment2ScrollListener(VpSimpleFragment2 activity) {
		fragment = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All three must hold: the list is idle, the end is in view, and allLoad is true.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && fragment.mLastItemVisible && fragment.allLoad) {

			fragment.setListFooterLoading();
			// which_page on the fragment is raised before the call, so after page 2 the request is
			// for page 3.
			fragment.doNetWorkTitle(++fragment.which_page);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 20 items, first visible 15, 4 visible gives 19 >= 19, so true. The total > 0
		// test keeps an empty list (0 >= -1) from counting as at the end.
		fragment.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
