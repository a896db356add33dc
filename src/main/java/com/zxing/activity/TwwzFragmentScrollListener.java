/*
 * Implements load-more for VpSimpleFragmentTwwz. onScroll keeps mLastItemVisible current, and
 * onScrollStateChanged fetches the next page when scrolling stops at the end.
 */
package com.zxing.activity;

import android.widget.AbsListView;

class TwwzFragmentScrollListener implements AbsListView.OnScrollListener {
	final VpSimpleFragmentTwwz fragment;

	TwwzFragmentScrollListener(VpSimpleFragmentTwwz twwz) {
		this.fragment = twwz;
	}

	/**
	 * A page is fetched only in the idle state, with the end of the list seen and allLoad true;
	 * otherwise nothing happens.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断是否滚动到底部
		if (scrollState == SCROLL_STATE_IDLE && fragment.mLastItemVisible
				&& fragment.allLoad) {
			// 加载更多功能的代码

			fragment.setListFooterLoading();
			// Pre-increment: which_page advances to the next page, which is then fetched.
			fragment.doNetWorkTitle(++fragment.which_page);

		}
	}

	/**
	 * The flag is set one row before the true end. Example: 30 items, first visible 21 and 8
	 * visible gives 29 >= 29, which is true.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 判断是否滚动到底部
		fragment.mLastItemVisible = (totalItemCount > 0)
				&& (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

	}
}
