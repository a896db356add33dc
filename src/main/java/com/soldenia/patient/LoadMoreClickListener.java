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
		// Post-increment: the current which_page is requested, then the counter moves on by one.
		activity.doNetWork( activity.which_page++ );
	}
}
