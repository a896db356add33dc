/*
 * Saves the activity's messages for fromId and then reads them back from MessageDetailDaoNew2, so
 * the adaptor shows the stored list. It then scrolls to the last row.
 */
package com.soldenia.patient.huizhen;

import com.soldenia.patient.dao.MessageDetailDaoNew2;

class SaveAndReloadMessagesRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	SaveAndReloadMessagesRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null or empty list skips the save, but the reload below still runs and replaces
		// messages.
		if (null != activity.messages && activity.messages.size() > 0)
			MessageDetailDaoNew2.getInstance().save(activity.messages, activity.fromId);
		activity.messages = MessageDetailDaoNew2.getInstance().getMessageDetails(activity.fromId);
		activity.adaptor.setListBean(activity.messages);
		activity.listView.setSelection(activity.adaptor.getCount() > 0 ? activity.adaptor.getCount() - 1 : 0);

	}
}
