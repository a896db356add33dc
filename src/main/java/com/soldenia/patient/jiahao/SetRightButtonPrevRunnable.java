/*
 * When run, sets the right button of JhTjwzActivityNew to the R.string.syb text; since it changes
 * a view, it must run on the UI thread.
 */
package com.soldenia.patient.jiahao;

import com.soldenia.patient.R;

	class SetRightButtonPrevRunnable implements Runnable {
		final JhTjwzActivityNew activity;

		SetRightButtonPrevRunnable(JhTjwzActivityNew activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.btn_right.setText(activity.getResources().getString(R.string.syb));
		}
	}
