/*
 * Toggles the time option in FragmentWenzhenfw. A blank timedesString counts as off and becomes
 * the R.string.mysj text with a checked box; any other value is cleared to "" with a normal box.
 * setSubmitState then runs in either case.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.StringUtil;

	class TimeToggleListener implements View.OnClickListener {
		final FragmentWenzhenfw fragment;

		TimeToggleListener(FragmentWenzhenfw fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			if (StringUtil.isBlank(fragment.timedesString)) {
				fragment.timedesString = fragment.getString(R.string.mysj);
				fragment.timeBox.setImageResource(R.drawable.login_checkbox_checked);
			} else {
				fragment.timedesString = "";
				fragment.timeBox.setImageResource(R.drawable.login_checkbox_normal);
			}
			fragment.setSubmitState();
		}
	}
