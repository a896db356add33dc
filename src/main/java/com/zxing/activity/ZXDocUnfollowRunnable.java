/*
 * When run, sets btn_zx_guanzhuta's text back to the zx_guanzhuta string, undoing what
 * ZXDocFollowedRunnable shows.
 */
package com.zxing.activity;

import com.soldenia.patient.R;

class ZXDocUnfollowRunnable implements Runnable {
	final ZXDocActivity activity;

	ZXDocUnfollowRunnable(ZXDocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.btn_zx_guanzhuta.setText(activity.getResources().getString(
				R.string.zx_guanzhuta));
	}
}
