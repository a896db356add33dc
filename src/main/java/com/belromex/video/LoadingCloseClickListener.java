/*
 * Click handler that finishes the VideoLoadingActivity it was built with, whichever view is
 * clicked.
 */
package com.belromex.video;

import android.view.View;

class LoadingCloseClickListener implements View.OnClickListener {
	final VideoLoadingActivity activity;

	LoadingCloseClickListener(VideoLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
