/*
 * Reloads the stored messages for fromId from MessageDetailDaoNew2, gives them to the adaptor and
 * scrolls to the last row. For example, 5 rows select index 4, and an empty list selects 0 instead
 * of -1.
 */
package com.soldenia.patient.huizhen;

import com.soldenia.patient.dao.MessageDetailDaoNew2;

class LoadMessagesRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	LoadMessagesRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.list = MessageDetailDaoNew2.getInstance().getMessageDetails(activity.fromId);
		activity.adaptor.setListBean(activity.list);
		activity.listView.setSelection(activity.adaptor.getCount() > 0 ? activity.adaptor.getCount() - 1 : 0);
	}
}
