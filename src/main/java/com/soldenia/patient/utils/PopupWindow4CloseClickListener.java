package com.soldenia.patient.utils;

import android.app.Activity;
import android.view.View;

import com.soldenia.patient.MessageDetailActivity;

/**
 * Closes the popup, then asks the chat screen to send the failed message again.
 */
class PopupWindow4CloseClickListener implements View.OnClickListener {
	final SelectPicPopupWindow4 popup;
	final Activity activity;
	final int messageId;
	final String value1, value2, value3;
	
	/**
	 * The activity must be a MessageDetailActivity, or the cast in onClick throws.
	 */
	PopupWindow4CloseClickListener(SelectPicPopupWindow4 popup, Activity activity, int messageId, String value1, String value2, String value3) {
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
		((MessageDetailActivity) activity).resendDraft(messageId, value1, value2, value3);
	}
	
}
