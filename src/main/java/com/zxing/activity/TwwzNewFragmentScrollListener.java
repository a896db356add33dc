/*
 * Implements paging for VpSimpleFragmentTwwz_new. onScroll notes when the list end is reached, and
 * an idle scroll state there loads page which_page + 1.
 */
package com.zxing.activity;

import android.widget.AbsListView;

class TwwzNewFragmentScrollListener implements AbsListView.OnScrollListener {
	final VpSimpleFragmentTwwz_new fragment;

	TwwzNewFragmentScrollListener(VpSimpleFragmentTwwz_new twwz_new) {
		this.fragment = twwz_new;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page loads only if the list is idle, the end was seen and allLoad is set.
		if (scrollState == SCROLL_STATE_IDLE && fragment.mLastItemVisible
				&& fragment.allLoad) {
			fragment.setListFooterLoading();
			fragment.doNetWorkTitle(++fragment.which_page);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: 40 items, first visible 30 and 9 visible gives 39 >= 39, so the flag is set; a
		// list with no items is never at its end.
		fragment.mLastItemVisible = (totalItemCount > 0)
				&& (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}
}
