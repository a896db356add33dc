/*
 * Derives a birthday and sex from the ID number in AddPatient's et_sfz field, re-reading the whole
 * field on each text change: characters 6–13 become yyyy-MM-dd in tv_birthday, and the digit at
 * index 16 checks rb_man when odd and rb_woman when even.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 身份证输入变化事件
 * 
 */
class IdCardBirthdayWatcher implements TextWatcher {
	final AddPatient addPatient;

	IdCardBirthdayWatcher(AddPatient addPatient) {
		this.addPatient = addPatient;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String idCar = addPatient.et_sfz.getText().toString();
		if (idCar.length() >= 14) {
			String birthday = "";
			try {
				birthday = String.format("%s-%s-%s", idCar.substring(6, 10),
						idCar.substring(10, 12), idCar.substring(12, 14));
			} catch (Exception e) {
				return;
			}
			// 设置生日
			addPatient.tv_birthday.setText(birthday);
			// 身份证倒数第2位：男单女双
			if (idCar.length() >= 17) {
				int sex = 0;
				try {
					// A non-digit here makes parseInt throw, which leaves both radio buttons as
					// they were.
					sex = Integer.parseInt(idCar.substring(16, 17));
				} catch (Exception e) {
					return;
				}

				addPatient.rb_man.setChecked((sex % 2 == 1));
				addPatient.rb_woman.setChecked((sex % 2 == 0));
			}
		}
	}
};
