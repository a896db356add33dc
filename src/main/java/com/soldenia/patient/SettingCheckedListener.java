/*
 * Stores the switch's new checked state through ShareUtil under the key "a4" each time it changes.
 */
package com.soldenia.patient;

import android.widget.CompoundButton;

import com.soldenia.patient.utils.ShareUtil;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final MyActivity activity;

	SettingCheckedListener( final MyActivity act )
	{
		activity = act;
	}

	@Override
	public void onCheckedChanged( CompoundButton arg0, boolean arg1 )
	{
		ShareUtil.setBoolean( "a4", arg1 );
	}
}
