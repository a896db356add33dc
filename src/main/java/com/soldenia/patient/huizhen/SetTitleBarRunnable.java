/*
 * Sets the activity's title bar to the hz_qtrytl string for action codes 0 and 1. Any other code
 * leaves the title bar unchanged.
 */
package com.soldenia.patient.huizhen;

import com.soldenia.patient.R;

class SetTitleBarRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;
	final int action;

	SetTitleBarRunnable(HuizhenMessageDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void run() {
		if (action == 1)
			activity.initTitleBarWithImgBtn(activity.getString(R.string.hz_qtrytl), null);
		else if (action == 0)
			activity.initTitleBarWithImgBtn(activity.getString(R.string.hz_qtrytl), null);
	}
}
