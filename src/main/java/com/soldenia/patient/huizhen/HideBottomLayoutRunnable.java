/*
 * Hides the activity's bottom layout with GONE, so the layout takes no space.
 * ShowBottomLayoutRunnable sets it back to VISIBLE.
 */
package com.soldenia.patient.huizhen;

import android.widget.LinearLayout;

class HideBottomLayoutRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	HideBottomLayoutRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bottom_layout.setVisibility(LinearLayout.GONE);
	}
}
