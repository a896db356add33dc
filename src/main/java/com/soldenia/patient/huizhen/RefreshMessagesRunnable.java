/*
 * Shows the activity's current messages list in the adaptor without reading storage, then scrolls
 * to the last row, or to row 0 when the list is empty.
 */
package com.soldenia.patient.huizhen;

class RefreshMessagesRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	RefreshMessagesRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adaptor.setListBean(activity.messages);
		activity.listView.setSelection(activity.adaptor.getCount() > 0 ? activity.adaptor.getCount() - 1 : 0);
	}
}
