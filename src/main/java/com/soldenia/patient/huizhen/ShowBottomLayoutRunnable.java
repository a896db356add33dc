/*
 * Sets the activity's bottom layout to VISIBLE, reversing the GONE set by
 * HideBottomLayoutRunnable.
 */
package com.soldenia.patient.huizhen;

import android.widget.LinearLayout;

class ShowBottomLayoutRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	ShowBottomLayoutRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bottom_layout.setVisibility(LinearLayout.VISIBLE);
	}
}
