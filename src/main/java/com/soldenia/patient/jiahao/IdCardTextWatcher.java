/*
 * Fills JhTjwzActivityNew's age field and the rb_12 and rb_22 radio buttons from the ID number in
 * login_sfz_edit. It rereads that field on each change instead of using the callback's arguments.
 */
package com.soldenia.patient.jiahao;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

	class IdCardTextWatcher implements TextWatcher {
		final JhTjwzActivityNew activity;

		IdCardTextWatcher(JhTjwzActivityNew activity) {
			this.activity = activity;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The year sits at indexes 6 to 9, so text shorter than ten characters changes
			// nothing.
			if (activity.login_sfz_edit.getText().toString().length() >= 10) {
				// 根据身份证号中的出生年份计算年龄，并按第17位判断性别
				int nian;

				try {
					nian = Integer.parseInt(activity.login_sfz_edit.getText().toString().substring(6, 10));
				} catch (Exception e) {
					return;
				}
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				// Age is the current calendar year minus those four digits; month and day play no
				// part.
				nian = year - nian;

				activity.login_nl_edit.setText(String.valueOf(nian));

				if (activity.login_sfz_edit.getText().toString().length() >= 17) {

					int sex_nu;

					try {
						sex_nu = Integer.parseInt(activity.login_sfz_edit.getText().toString().substring(16, 17));
					} catch (Exception e) {
						return;
					}
					// The 17th character decides: an odd digit such as 3 checks rb_12, and an even
					// digit such as 4 checks rb_22. A non-digit returns after the age has already
					// been written.
					if (sex_nu % 2 == 1) {
						activity.rb_12.setChecked(true);
						activity.rb_22.setChecked(false);
					} else if (sex_nu % 2 == 0) {
						activity.rb_22.setChecked(true);
						activity.rb_12.setChecked(false);
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
