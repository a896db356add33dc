/*
 * Records the choice in a two-button radio group on SmzlTjActivity as an int flag: rb_12 checked
 * stores 1 and rb_22 checked stores 0.
 */
package com.zxing.activity;

import android.widget.RadioGroup;

import com.soldenia.patient.R;

/**
 * Stores 1 or 0 depending on which radio button is checked.
 */
class SmzlTjRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SmzlTjActivity activity;

	SmzlTjRadioCheckListener(SmzlTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current checked id rather than checkedId; any other id, including -1
		// for a cleared group, leaves the stored value unchanged.
		int rid = group.getCheckedRadioButtonId();
		
		switch (rid) {
		case R.id.rb_12:
			activity.rb_12_content = 1;
			break;
		case R.id.rb_22:
			activity.rb_12_content = 0;
			break;
		default:
			break;
		}
	}
}
