/*
 * Touch listener that closes the soft keyboard on every touch of the view it is attached to.
 */
package com.soldenia.patient.huizhen;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final HuizhenMessageDetailActivity activity;

	HideKeyboardTouchListener(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		HuizhenMessageDetailActivity.hideSoftKeyboard(activity);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
