/*
 * Copies the radio group's choice into the activity's pending newMyData: rb_1 stores sex 1 and
 * rb_2 stores 0.
 */
package com.soldenia.patient;

import android.widget.RadioGroup;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final DataEditActivity activity;

	SexCheckedListener( final DataEditActivity act )
	{
		activity = act;
	}

	@Override
	public void onCheckedChanged( RadioGroup group, int checkedId )
	{
		// The group's checked button is read instead of checkedId. Any other id, including -1
		// after clearing, leaves sex unchanged.
		int radioButtonId = group.getCheckedRadioButtonId();
		if( radioButtonId == R.id.rb_1 )
		{
			activity.newMyData.setSex( 1 );
		}
		if( radioButtonId == R.id.rb_2 )
		{
			activity.newMyData.setSex( 0 );
		}
	}
}
