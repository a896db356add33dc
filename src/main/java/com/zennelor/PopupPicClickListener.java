/*
 * Popup option that launches OnePicActivity for a result and then closes the popup.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

class PopupPicClickListener implements View.OnClickListener {
	final CodePatientFzActivity.PopupWindows popup;
	final CodePatientFzActivity activity;

	PopupPicClickListener(CodePatientFzActivity.PopupWindows popup, CodePatientFzActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent openCameraIntent = new Intent(popup.outer,
				OnePicActivity.class);
		// The activity is started from the outer activity with request code 1, so its result
		// returns to that activity's onActivityResult under code 1.
		popup.outer.startActivityForResult(openCameraIntent, 1);
		popup.dismiss();
	}
}
