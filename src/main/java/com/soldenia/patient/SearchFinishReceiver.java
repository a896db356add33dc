/*
 * Broadcast receiver that finishes ZhuanjiaSearchActivity whenever a broadcast it is registered
 * for arrives, ignoring the intent's content.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchFinishReceiver extends BroadcastReceiver
{
	final ZhuanjiaSearchActivity activity;

	SearchFinishReceiver( final ZhuanjiaSearchActivity act )
	{
		activity = act;
	}

	@Override
	public void onReceive( Context arg0, Intent arg1 )
	{
		activity.finish();
	}
}
