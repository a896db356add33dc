/*
 * Locks the message composer: the send button, the image button and the text field are disabled,
 * and the field background turns gray1. EnableSendRunnable undoes each of these steps.
 */
package com.soldenia.patient.huizhen;

import com.soldenia.patient.R;

class DisableSendRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	DisableSendRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.btn_send.setEnabled(false);
		activity.msg_img_btn.setEnabled(false);
		activity.editText.setEnabled(false);
		activity.editText.setBackgroundColor(activity.getResources().getColor(R.color.gray1));
	}
}
