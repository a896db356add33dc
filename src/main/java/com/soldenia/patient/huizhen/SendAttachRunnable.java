/*
 * Runnable that passes the activity's current edit-box text and its attachment path, prefixed as a
 * file URI, to requestUI.
 */
package com.soldenia.patient.huizhen;

class SendAttachRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;

	SendAttachRunnable(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The text and path are read when run executes, not when the runnable is created.
		activity.requestUI(activity.editText.getEditableText().toString(), "1", "file://" + activity.attachPath);
	}

}
