/*
 * Load-more click. It switches the footer to loading, then fetches the next page by condition or
 * by department, depending on searchType.
 */
package com.soldenia.patient;

import android.view.View;

class SearchLoadMoreListener implements View.OnClickListener
{
	final ZhuanjiaSearchActivity activity;

	SearchLoadMoreListener( final ZhuanjiaSearchActivity act )
	{
		activity = act;
	}

	@Override
	public void onClick( View v )
	{
		activity.setListFooterLoading();
		if( activity.searchType == ZhuanjiaSearchActivity.SEARCH_BY_CONDITION )
		{
			// which_page is post-incremented: the current value is requested and then advanced, so
			// 2 is fetched and 3 is stored.
			activity.doNetWorkByCondition( activity.which_page++ );
		}
		else
		{
			activity.doNetWorkByDepartment( activity.which_page++ );
		}
	}
}
