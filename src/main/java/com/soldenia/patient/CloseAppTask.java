/*
 * Runnable that shuts the app down through GlobalApplication.closeApp(); run() does not use the
 * stored MyActivity.
 */
package com.soldenia.patient;

import com.soldenia.patient.module.GlobalApplication;

class CloseAppTask implements Runnable {
	final MyActivity activity;
	CloseAppTask(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		GlobalApplication.closeApp();
	}
}
