package com.zxing.activity;

import android.view.View;

import com.soldenia.patient.R;

/**
 * Restores the "next step" label and shows the first step.
 */
class SmzlTjResetRunnable implements Runnable {
	final SmzlTjActivity activity;

	SmzlTjResetRunnable(SmzlTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.btn_right.setText(activity.getResources().getString(R.string.xyb));
		// All step layouts are hidden first, so only step one stays visible.
		activity.visgonelayout();
     activity.sv_one.setVisibility(View.VISIBLE);
	}
}
