/*
 * Fills in age and sex from the ID card number as it is typed, setting the activity's age field
 * and its man and woman buttons.
 */
package com.zxing.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class YuYueIdCardTextWatcher implements TextWatcher {
	final YuYueGuaHaoActivity activity;

	YuYueIdCardTextWatcher(YuYueGuaHaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Characters at indices 6 to 9 are read as the birth year, and age is the current year
		// minus that year, ignoring month and day.
		if (activity.idCard.getText().toString().length() >= 10) {
			int year ;
			try {
				year = Integer.parseInt(activity.idCard.getText().toString().substring(6,10));
			} catch (Exception e) {
				// If the slice is not numeric, the method returns quietly and leaves the earlier
				// values in place.
				return;
			}
			int age = Calendar.getInstance().get(Calendar.YEAR) - year ;
			activity.age.setText(String.valueOf(age));
			if (activity.idCard.getText().toString().length() >= 17) {
				int sex;
				try {
					sex = Integer.parseInt(activity.idCard.getText().toString().substring(16,17));
				} catch (Exception e) {
					return ;
				}
				// The digit at index 16 decides sex: odd checks man and even checks woman; a digit
				// of 3 checks man.
				activity.man.setChecked(sex %2 == 1);
				activity.woman.setChecked(sex %2 == 0);
			}
		}
	}

	/**
	 * Only onTextChanged does any work; the other two callbacks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {}
}
