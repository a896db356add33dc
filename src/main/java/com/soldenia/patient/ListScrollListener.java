/*
 * Paging on scroll for the list. onScroll records whether the end of the list is in view. When
 * scrolling stops there while allLoad is set, the footer switches to loading and the next page is
 * requested.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener
{
	final ZhuanjiaKeshiListViewHzActivity activity;

	ListScrollListener( final ZhuanjiaKeshiListViewHzActivity act )
	{
		activity = act;
	}

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState )
	{
		if( (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (activity.mLastItemVisible) && (activity.allLoad) )
		{
			activity.setListFooterLoading();
			// which_page is pre-incremented, so when it holds 1, page 2 is fetched.
			activity.doNetWork( ++activity.which_page );
		}
	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{
		// With 20 rows and 8 visible from index 11, 11+8 = 19 >= 19, so the end counts as reached
		// one row early.
		activity.mLastItemVisible = ((totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1));
	}
}
