/*
 * Popup button handler that closes the popup and then has the activity rerun requestUI2 with the
 * message id and the three strings captured at construction.
 */
package com.soldenia.patient.utils;

import android.app.Activity;
import android.view.View;

import com.soldenia.patient.huizhen.HuizhenMessageDetailActivity;

class HuizhenMessageDetailClickListener implements View.OnClickListener {
	final SelectPicPopupWindowHuizhen popup;
	final Activity activity;
	final int messageId;
	final String value1, value2, value3;
	
	/**
	 * The activity must be a HuizhenMessageDetailActivity, or the cast in onClick throws
	 * ClassCastException.
	 */
	HuizhenMessageDetailClickListener(SelectPicPopupWindowHuizhen popup, Activity activity, int messageId, String value1, String value2, String value3) {
		this.popup = popup;
		this.activity = activity;
		this.messageId = messageId;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		((HuizhenMessageDetailActivity) activity).requestUI2(messageId, value1, value2, value3);
	}
	
}
