/*
 * Background countdown that drives DepartCountdownTickRunnable on the UI thread once a second.
 */
package com.zennelor;

class DepartCountdownRunnable implements Runnable {
	final DepartActivity.FastDepartView adapter;
	
	DepartCountdownRunnable(DepartActivity.FastDepartView adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		int i = 6;
		// The loop runs at most six rounds, and okPressed stops it early. Each round posts a tick,
		// sleeps one second, then lowers countdownSeconds. An interrupted sleep skips that
		// decrement but still uses up a round.
		while (i > 0 && !adapter.okPressed) {
			adapter.rootView.post(new DepartCountdownTickRunnable(this));
			try {
				Thread.sleep(1000L);
				adapter.countdownSeconds = (-1 + adapter.countdownSeconds);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			i--;
		}
	}
}
