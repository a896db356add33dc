/*
 * When run, sets btn_zx_guanzhuta's text to the zx_yiguanzhu string; ZXDocUnfollowRunnable does
 * the reverse.
 */
package com.zxing.activity;

import com.soldenia.patient.R;

class ZXDocFollowedRunnable implements Runnable {
	final ZXDocActivity activity;

	ZXDocFollowedRunnable(ZXDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.btn_zx_guanzhuta.setText(activity.getResources().getString(
				R.string.zx_yiguanzhu));
	}
}
