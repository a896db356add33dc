/*
 * Paging on scroll for search results. onScroll tracks whether the end of the list is visible.
 * When scrolling stops there, the next page is loaded by condition or department if allLoad is
 * set; otherwise a toast says the last item is reached.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

import com.soldenia.patient.utils.ToastUtil;

class SearchScrollListener implements AbsListView.OnScrollListener
{
	final ZhuanjiaSearchActivity activity;

	SearchScrollListener( final ZhuanjiaSearchActivity act )
	{
		activity = act;
	}

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState )
	{
		if( (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (activity.mLastItemVisible) )
		{
			if( activity.allLoad )
			{
				activity.setListFooterLoading();
				if( activity.searchType == ZhuanjiaSearchActivity.SEARCH_BY_CONDITION )
				{
					// which_page is post-incremented, so its current value is fetched and the next
					// call asks for one more.
					activity.doNetWorkByCondition( activity.which_page++ );
				}
				else
				{
					activity.doNetWorkByDepartment( activity.which_page++ );
				}
			}
			else
			{
				ToastUtil.showToastShort( "已经是最后一条数据" );
			}
		}
	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{
		// The end counts as visible one row early. For example, 30 rows with 10 shown from index
		// 19 give 29 >= 29.
		activity.mLastItemVisible = ((totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1));
	}
}
