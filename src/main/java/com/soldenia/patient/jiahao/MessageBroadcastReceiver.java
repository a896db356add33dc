/*
 * Reacts only to broadcasts whose action ends with "j4" and ignores all others. It stores a
 * MessageView built from the id of JhTjwzActivityNew's messagePanDuan2 through
 * DataUtils.setTransferData, and only then opens MessageActivity, so the data is ready before that
 * screen starts.
 */
package com.soldenia.patient.jiahao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ViewUtils;

	class MessageBroadcastReceiver extends BroadcastReceiver {
		final JhTjwzActivityNew activity;

		MessageBroadcastReceiver(JhTjwzActivityNew activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().endsWith("j4")) {
				DataUtils.setTransferData(new MessageView(activity.messagePanDuan2.getId()));
				ViewUtils.startActivity(activity, MessageActivity.class);
			}
		}
	}
