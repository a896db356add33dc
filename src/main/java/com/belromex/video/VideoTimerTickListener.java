/*
 * Runs on each chronometer tick during a video call: it counts elapsed seconds in the activity's
 * time field, reports usage every 60 ticks, warns one minute before syseconds is reached and hangs
 * up once syseconds is passed.
 */
package com.belromex.video;

import android.widget.Chronometer;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.ToastUtil;

/**
 * 定时回调
 */
class VideoTimerTickListener implements Chronometer.OnChronometerTickListener {
	final VideoActivity activity;

	VideoTimerTickListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChronometerTick(Chronometer chronometer) {
		activity.time++;
		// Fires at ticks 60, 120, 180 and so on.
		if (activity.time % 60 == 0) {
			activity.doNetWorkTime();
		}
		// Example: with syseconds 600, the warning appears at tick 540.
		if ((activity.syseconds - activity.time) == 60) {
			ToastUtil.showToastLong(R.string.one_minutes);
		}
		// Triggers when time exceeds syseconds, e.g. at tick 601 for 600, and stays true on any
		// later tick.
		if ((activity.syseconds - activity.time) < 0) {
			activity.doHandUpReleaseCall();
			ToastUtil.showToastLong(R.string.auto_break);
		}
	}
}
