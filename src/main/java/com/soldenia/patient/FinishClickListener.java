/*
 * Click handler that closes the data edit screen by finishing its activity and does nothing else.
 */
package com.soldenia.patient;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final DataEditActivity activity;

	FinishClickListener( final DataEditActivity act )
	{
		activity = act;
	}

	@Override
	public void onClick( View arg0 )
	{
		activity.finish();
	}
}
