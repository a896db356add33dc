/*
 * Runnable that, when run, passes the captured item list to the message detail activity's adaptor
 * through addListBean2; the list is held by reference.
 */
package com.soldenia.patient.huizhen;

import java.util.ArrayList;

class AddMessagesRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;
	final ArrayList items;

	AddMessagesRunnable(HuizhenMessageDetailActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run() {
		activity.adaptor.addListBean2(items);
	}
}
