package com.zxing.activity;

import com.soldenia.patient.R;

/**
 * Shows the "next step" label on the right button and marks the second step as active.
 */
class KssmTjShowXybRunnable implements Runnable {
	final KssmTjActivity activity;

	KssmTjShowXybRunnable(KssmTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The label comes from a string resource, so it follows the active locale.
		activity.btn_right.setText(activity.getResources().getString(R.string.xyb));
		// istwo marks step two as the current step.
		activity.istwo = true;
	}
}
