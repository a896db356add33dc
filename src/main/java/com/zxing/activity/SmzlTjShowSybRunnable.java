package com.zxing.activity;

import com.soldenia.patient.R;

/**
 * Shows the "previous step" label on the right button and clears the second-step flag.
 */
class SmzlTjShowSybRunnable implements Runnable {
	final SmzlTjActivity activity;

	SmzlTjShowSybRunnable(SmzlTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The label comes from a string resource; clearing istwo leaves step two.
		activity.btn_right.setText(activity.getResources().getString(R.string.syb));
		activity.istwo = false;
	}
}
