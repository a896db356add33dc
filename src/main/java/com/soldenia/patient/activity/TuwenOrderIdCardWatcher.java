/*
 * Derives age and sex from the ID number typed into edt_idcard. Characters 6 to 9 are read as the
 * birth year and subtracted from the current year; character 16 checks the male button when odd
 * and the female button when even.
 */
package com.soldenia.patient.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class TuwenOrderIdCardWatcher implements TextWatcher{
	final TuwenOrderLastActivity activity;
	
	TuwenOrderIdCardWatcher(TuwenOrderLastActivity activity){
		this.activity=activity;
	}
		
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {

		String newValue = activity.edt_idcard.getText().toString();
	    // Too short to hold a year, so both fields are left untouched.
	    if(newValue.length() < 10)
	        return;
	    int age = 0;
	    try {
	        age = Integer.parseInt(newValue.substring(6, 10));
	    } catch (Exception e) {
	        return;
	    }
	    age = Calendar.getInstance().get(Calendar.YEAR) - age;

	    activity.edt_age.setText(String.valueOf(age));
	    // The age is already set for strings of 10 to 16 characters; the sex needs the 17th
	    // character.
	    if(newValue.length() < 17)
	        return;
	    int sex = 0;
	    try {
	        sex = Integer.parseInt(newValue.substring(16, 17));
	    } catch (Exception e) {
	        return;
	    }
	    activity.rb_male.setChecked(sex % 2 == 1);
	    activity.rb_female.setChecked(!(sex % 2 == 1));
	}
}
