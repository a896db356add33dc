/*
 * Maps the checked radio button onto the activity's rb_12_content flag: rb_12 sets 1, rb_22 sets
 * 0, and any other id leaves the flag unchanged.
 */
package com.zxing.activity;

import android.widget.RadioGroup;

import com.soldenia.patient.R;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final KssmTjActivity activity;

	RadioCheckListener(KssmTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		// Reads the group's current selection instead of checkId; for a single-choice group both
		// give the same button.
		int radioButtonId = radioGroup.getCheckedRadioButtonId();

		if (radioButtonId == R.id.rb_12) {
			activity.rb_12_content = 1;
		}
		if (radioButtonId == R.id.rb_22) {
			activity.rb_12_content = 0;
		}

	}
}
