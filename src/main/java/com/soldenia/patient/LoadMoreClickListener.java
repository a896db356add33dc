package com.soldenia.patient;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener
{
	final ZhuanjiaKeshiListViewHzActivity activity;

	LoadMoreClickListener( final ZhuanjiaKeshiListViewHzActivity act )
	{
		activity = act;
	}

	@Override
	public void onClick( View arg0 )
	{
		activity.setListFooterLoading();
		// Pre-increment: which_page advances to the next page, which is then fetched.
		activity.doNetWork( ++activity.which_page );
	}
}
