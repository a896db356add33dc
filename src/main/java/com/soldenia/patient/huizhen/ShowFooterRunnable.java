/*
 * Makes HuizhenjiluActivity's ll_hz_footer1 visible when run; this runnable has no path that hides
 * it again.
 */
package com.soldenia.patient.huizhen;

import android.view.View;

class ShowFooterRunnable implements Runnable {
	final HuizhenjiluActivity activity;

	ShowFooterRunnable(HuizhenjiluActivity huizhenjiluActivity) {
		this.activity = huizhenjiluActivity;
	}

	@Override
	public void run() {
		activity.ll_hz_footer1.setVisibility(View.VISIBLE);
	}
}
