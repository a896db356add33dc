/*
 * Broadcast receiver that, on each broadcast it receives, reloads the messages for fromId from
 * MessageDetailDaoNew2. It replaces the adaptor's list and then scrolls to the last row, using the
 * list size.
 */
package com.soldenia.patient.huizhen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.dao.MessageDetailDaoNew2;

class MessageReloadReceiver extends BroadcastReceiver {
	final HuizhenMessageDetailActivity activity;

	MessageReloadReceiver(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.list = MessageDetailDaoNew2.getInstance().getMessageDetails(activity.fromId);
		activity.adaptor.setListBean(activity.list);
		activity.listView.setSelection(activity.list.size() - 1);
	}

}
