/*
 * When run, sets the right button of JhTjwzActivityNew to the R.string.xyb text; it touches a
 * view, so it needs the UI thread.
 */
package com.soldenia.patient.jiahao;

import com.soldenia.patient.R;

	class SetRightButtonNextRunnable implements Runnable {
		final JhTjwzActivityNew activity;

		SetRightButtonNextRunnable(JhTjwzActivityNew activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.btn_right.setText(activity.getResources().getString(R.string.xyb));
		}
	}
