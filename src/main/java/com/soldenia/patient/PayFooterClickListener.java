/*
 * Footer tap handler for MyPayActivity's list; it calls setListFooterLoading and does nothing
 * else.
 */
package com.soldenia.patient;

import android.view.View;

class PayFooterClickListener implements View.OnClickListener {
	final MyPayActivity activity;
	PayFooterClickListener(MyPayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
	}
}
