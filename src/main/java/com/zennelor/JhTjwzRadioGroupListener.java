/*
 * Mirrors the sex radio group into activity.rb_12_content: 1 when rb_12 is checked, 0 when rb_22
 * is checked, and unchanged when neither is.
 */
package com.zennelor;

import android.widget.RadioGroup;

import com.soldenia.patient.R;

class JhTjwzRadioGroupListener implements RadioGroup.OnCheckedChangeListener{
	
	final JhTjwzActivityZenneLor activity;
	
	JhTjwzRadioGroupListener(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int selectedId) {
		// Reads the group's checked id instead of the callback argument.
		int checkedId = group.getCheckedRadioButtonId();
		if (checkedId== R.id.rb_12 )
		{
			activity.rb_12_content = 1;
		}
	
		if (checkedId== R.id.rb_22 )
		{
			activity.rb_12_content = 0;
		}
	}
	
}
