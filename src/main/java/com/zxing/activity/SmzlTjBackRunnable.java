package com.zxing.activity;

import android.view.View;

import com.soldenia.patient.R;

/**
 * Back navigation: leaves the activity from the first step, returns to the first step from the second.
 */
class SmzlTjBackRunnable implements Runnable {
	final SmzlTjActivity activity;

	SmzlTjBackRunnable(SmzlTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// From step one, back hides the layouts and leaves through normal back handling.
		if (activity.issv_one() == true) {
			activity.visgonelayout();
			activity.issv_one();
			activity.onBackPressed();
		} else if (activity.issv_two() == true) {
			// From step two, step one is shown again with its title.
			activity.visgonelayout();
			activity.issv_one();
			activity.issv_two();
				  activity.sv_one.setVisibility(View.VISIBLE);
				  activity.mbar_title.setText(R.string.bqms);
		}
	}
}
