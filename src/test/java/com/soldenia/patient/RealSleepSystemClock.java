package com.soldenia.patient;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test shadow (robolectric.properties): SystemClock.sleep on a worker thread really sleeps, as on
 * a device; on the main thread it advances Robolectric's clock as before. The home pages' auto-scroll
 * threads sleep 3 s between pages; with Robolectric's sleep (which only moves the fake clock) they
 * would flood the paused main looper and idle() would never return.
 */
@Implements(SystemClock.class)
public class RealSleepSystemClock extends ShadowPausedSystemClock {

	@Implementation
	protected static void sleep(long millis) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ShadowPausedSystemClock.sleep(millis);
			return;
		}
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
