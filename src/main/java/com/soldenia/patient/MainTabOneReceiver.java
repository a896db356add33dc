/*
 * On any broadcast it receives, switches the main tab host to the tab tagged "1" and clears
 * intent1's flags. It also disables the first radio button, enables the other three, and records
 * the first button as the last one clicked.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainTabOneReceiver extends BroadcastReceiver
{
	final MainActivity activity;

	MainTabOneReceiver( final MainActivity act )
	{
		activity = act;
	}

	@Override
	public void onReceive( Context context, Intent intent )
	{
		MainActivity.tabHost.setCurrentTabByTag( "1" );
		MainActivity.intent1.setFlags( 0 );
		// Only the button of the shown tab is disabled, so that button cannot be tapped again.
		activity.radioButton1.setEnabled( false );
		activity.radioButton2.setEnabled( true );
		activity.radioButton3.setEnabled( true );
		activity.radioButton4.setEnabled( true );
		activity.mLastClick = activity.radioButton1;
	}
}
