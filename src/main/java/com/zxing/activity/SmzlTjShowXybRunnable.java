package com.zxing.activity;

import com.soldenia.patient.R;

/**
 * Shows the "next step" label on the right button and marks the second step as active.
 */
class SmzlTjShowXybRunnable implements Runnable {
	final SmzlTjActivity activity;

	SmzlTjShowXybRunnable(SmzlTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The label comes from a string resource; istwo marks step two as current.
		activity.btn_right.setText(activity.getResources().getString(R.string.xyb));
		activity.istwo = true;
	}
}
