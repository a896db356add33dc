/*
 * Fills in age and sex from the ID number as it is typed: the year digits at 6 to 9 give the age
 * by subtraction from the current year, and the digit at index 16 checks male when odd and female
 * when even.
 */
package com.soldenia.patient.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class VedioOrderIdCardWatcher implements TextWatcher{
	final VedioOrderLastActivity activity;
	
	VedioOrderIdCardWatcher(VedioOrderLastActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 设置年龄
		String newValue = activity.edt_idcard.getText().toString();
		// Below 10 characters nothing changes; between 10 and 16 characters only the age is set.
		if (newValue.length() >= 10) {
			int age = 0;
			try {
				// A non-numeric year stops the method silently and leaves the earlier age in
				// place.
				age = Integer.parseInt(newValue.substring(6, 10));
			} catch (Exception e) {
				return;
			}
			age = Calendar.getInstance().get(Calendar.YEAR) - age;
			activity.edt_age.setText(String.valueOf(age));
			
			// 设置性别
			if (newValue.length() >= 17) {
				int sex;
				try {
					sex = Integer.parseInt(newValue.substring(16, 17));
				} catch (Exception e) {
					return;
				}
				activity.rb_male.setChecked(sex % 2 == 1);
				activity.rb_female.setChecked(!(sex % 2 == 1));
			}
 		}
	}
}
