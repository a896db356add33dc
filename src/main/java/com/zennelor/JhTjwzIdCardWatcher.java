/*
 * Text watcher on the ID-card field that fills in age and sex as digits are typed: age comes from
 * the birth year and sex from the parity of the seventeenth digit.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class JhTjwzIdCardWatcher implements TextWatcher{
	
	final JhTjwzActivityZenneLor activity;
	
	JhTjwzIdCardWatcher(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		if (activity.login_sfz_edit.getText().toString().length() >= 10) {
			int year;
			try {
				// Characters 6 to 9 are read as the birth year, and the age is the current
				// calendar year minus it, ignoring month and day. A non-numeric year leaves the
				// age unchanged.
				year = Integer.parseInt(activity.login_sfz_edit.getText().toString().substring(6, 10));
			} catch (Exception e) {
				return;
			}
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);

			int age = currentYear - year;
			activity.login_nl_edit.setText(String.valueOf(age));
			if (activity.login_sfz_edit.getText().toString().length() >= 17) {

				int sex = 0;

				try {
					sex = Integer.parseInt(activity.login_sfz_edit.getText().toString().substring(16, 17));
				} catch (Exception e) {
					return;
				}

				// An odd digit checks rb_12 and an even digit checks rb_22. For example, digit 3
				// checks rb_12 and unchecks rb_22.
				activity.rb_12.setChecked(sex % 2 == 1);
				activity.rb_22.setChecked(sex % 2 == 0);
			}
		}
	}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	public void afterTextChanged(Editable s) {}
}
