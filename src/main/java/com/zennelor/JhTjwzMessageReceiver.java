/*
 * Broadcast receiver for the JhTjwz screen. When the action ends with "j4", it stores a
 * MessageView built from messagePanDuan2's id as transfer data, then opens MessageActivity. Other
 * actions are ignored.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ViewUtils;

class JhTjwzMessageReceiver extends BroadcastReceiver{

	final JhTjwzActivityZenneLor activity;
	
	JhTjwzMessageReceiver(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}

	
	@Override
	public void onReceive(Context context, Intent intent) {
		String str = intent.getAction();
		
		if(str.endsWith("j4"))
		{
			DataUtils.setTransferData(new MessageView(activity.messagePanDuan2.getId()));
			ViewUtils.startActivity(activity, MessageActivity.class);
		}
	}
	
}
