/*
 * Background thread that waits up to ten seconds on its own monitor, then finishes the loading
 * activity.
 */
package com.belromex.video;

class LoadingTimeoutThread extends Thread {
	final VideoLoadingActivity activity;

	LoadingTimeoutThread(VideoLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized (this) {
			try {
				wait(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Reached after a timeout, an interrupt or a notify on this thread object, so any of these
		// ends the loading screen.
		activity.finish();
	}
}
