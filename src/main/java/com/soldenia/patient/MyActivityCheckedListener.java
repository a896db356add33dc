/*
 * Writes the new checked state of a MyActivity toggle to shared preferences under key a5 on each
 * change; the stored activity is not used.
 */
package com.soldenia.patient;

import android.widget.CompoundButton;

import com.soldenia.patient.utils.ShareUtil;

class MyActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MyActivity activity;
	MyActivityCheckedListener(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ShareUtil.setBoolean("a5", isChecked);
	}
}
