/*
 * Runs on the UI thread to show the remaining seconds on the OK button, and confirms the matched
 * department when they reach zero.
 */
package com.zennelor;

import com.soldenia.patient.R;

class DepartCountdownTickRunnable implements Runnable {
	final DepartCountdownRunnable countdown;

	DepartCountdownTickRunnable(DepartCountdownRunnable countdown) {
		this.countdown = countdown;
	}

	@Override
	public void run() {
		String s = countdown.adapter.context.getResources().getString(R.string.ks_ok);
		countdown.adapter.okButton.setText(s + " " + String.valueOf(countdown.adapter.countdownSeconds));
		// countdownSeconds is read when the tick runs. At exactly 0 the number is dropped from the
		// label and selectedDepart's id is confirmed; any other value only updates the label.
		if (countdown.adapter.countdownSeconds == 0) {
			countdown.adapter.okButton.setText(s);
			countdown.adapter.confirmDepart(countdown.adapter.selectedDepart.getId());
		}
	}
}
