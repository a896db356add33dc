/*
 * Receives the automatic department match and updates the FastDepartView. Either the matched name
 * is highlighted in the prompt and the OK button is enabled, or a manual-choice prompt is shown
 * with the button disabled. A named match with a positive id also starts the confirmation
 * countdown.
 */
package com.zennelor;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.GetZennelorDepart;

class DepartPostListener implements BaseApi.PostListener {
	final DepartActivity.FastDepartView departView;

	DepartPostListener(DepartActivity.FastDepartView departView) {
		this.departView = departView;
	}
	
	@Override
	public void onError(String message, Object obj) {
		// showMatchFailure ignores the message and the payload, so every error produces the same
		// disabled state.
		showMatchFailure(message, (GetZennelorDepart) obj);
	}

	@Override
	public void onSuccess(Object obj) {
		// The payload is cast to GetZennelorDepart, and any other type throws ClassCastException.
		bindDepart((GetZennelorDepart) obj);
	}

	public void bindDepart(GetZennelorDepart depart) {
		departView.selectedDepart = depart;
		// selectedDepart is replaced first, and an empty or null department name is treated as no
		// match even on success.
		if (TextUtils.isEmpty(departView.selectedDepart.getDepartmentName())) {
			departView.departIdText.setText("未能自动匹配到科室，请手动选择");
			departView.okButton.setEnabled(false);
			departView.okButton.setBackground(departView.outer.getResources().getDrawable(R.drawable.btnen2));
		} else {
			departView.okButton.setEnabled(true);
			departView.okButton.setBackground(departView.outer.getResources().getDrawable(R.drawable.btnen));
			String first = departView.outer.getResources().getString(R.string.ks_ksqr);
			String last = departView.outer.getResources().getString(R.string.ks_ksqr2);
			SpannableString format = new SpannableString(first
					+ departView.selectedDepart.getDepartmentName() + last);
			// The orange span starts at character 12 and is as long as the name, e.g. a
			// 4-character name colours characters 12 to 15. INCLUSIVE_EXCLUSIVE widens the span
			// only for text inserted at its start.
			format.setSpan(new ForegroundColorSpan(departView.outer.getResources().getColor(R.color.orange_color)), 12, departView.selectedDepart.getDepartmentName().length()+12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			departView.departIdText.setText(format);
			// An id of 0 or below still shows the highlighted name but does not start the
			// countdown.
			if (depart.getId() > 0) {
				departView.startCountdown();
			}
		}
	}
	public void showMatchFailure(String message, GetZennelorDepart data) {
		departView.departIdText.setText("未能自动匹配到科室，请手动选择");
		departView.okButton.setEnabled(false);
		departView.okButton.setBackground(departView.outer.getResources().getDrawable(R.drawable.btnen2));
	}

}
