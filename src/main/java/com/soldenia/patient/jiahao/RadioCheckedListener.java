/*
 * Stores JhTjwzActivityNew's radio choice as rb_12_content: 1 when rb_12 is checked and 0 for
 * rb_22.
 */
package com.soldenia.patient.jiahao;

import android.widget.RadioGroup;

import com.soldenia.patient.R;

	class RadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
		final JhTjwzActivityNew activity;

		RadioCheckedListener(JhTjwzActivityNew activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Reads the group's current checked id, not checkedId; any other id, including -1 when
			// nothing is checked, leaves rb_12_content unchanged.
			int rb = group.getCheckedRadioButtonId();
			switch (rb) {
			case R.id.rb_12:
				activity.rb_12_content = 1;
				break;
			case R.id.rb_22:
				activity.rb_12_content = 0;
				break;
			}
		}
	}
