/*
 * Unlocks the message composer by enabling the send button, the image button and the text field
 * and setting the field background to white. This reverses DisableSendRunnable step for step.
 */
package com.soldenia.patient.huizhen;

import com.soldenia.patient.R;

class EnableSendRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	EnableSendRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.btn_send.setEnabled(true);
		activity.msg_img_btn.setEnabled(true);
		activity.editText.setEnabled(true);
		activity.editText.setBackgroundColor(activity.getResources().getColor(R.color.white));
	}
}
