/*
 * When run, sets the left button text and the bar title of JhTjwzConfigTimeActivity from string
 * resources; it touches views, so it must run on the UI thread.
 */
package com.soldenia.patient.jiahao;

import com.soldenia.patient.R;

	class ConfigTimeTitleRunnable implements Runnable {
		final JhTjwzConfigTimeActivity activity;

		ConfigTimeTitleRunnable(JhTjwzConfigTimeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.btn_left.setText(activity.getResources().getString(R.string.fh));
			activity.mbar_title.setText(R.string.szsj1);
		}
	}
