/*
 * On any broadcast it receives, switches the main tab host to the tab tagged "3" and clears
 * intent3's flags. It also disables the third radio button, enables the other three, and records
 * the third button as the last one clicked.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainTabThreeReceiver extends BroadcastReceiver
{
	final MainActivity activity;

	MainTabThreeReceiver( final MainActivity act )
	{
		activity = act;
	}

	@Override
	public void onReceive( Context context, Intent intent )
	{
		MainActivity.tabHost.setCurrentTabByTag( "3" );
		MainActivity.intent3.setFlags( 0 );
		activity.radioButton1.setEnabled( true );
		activity.radioButton2.setEnabled( true );
		// Only the button of the shown tab is disabled, so that button cannot be tapped again.
		activity.radioButton3.setEnabled( false );
		activity.radioButton4.setEnabled( true );
		activity.mLastClick = activity.radioButton3;
	}
}
