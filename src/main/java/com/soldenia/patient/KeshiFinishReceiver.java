/*
 * Broadcast receiver that finishes KeshiActivity whenever a broadcast it is registered for
 * arrives, ignoring the intent's content.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KeshiFinishReceiver extends BroadcastReceiver
{
	final KeshiActivity activity;

	KeshiFinishReceiver( final KeshiActivity act )
	{
		activity = act;
	}

	@Override
	public void onReceive( Context arg0, Intent arg1 )
	{
		activity.finish();
	}
}
