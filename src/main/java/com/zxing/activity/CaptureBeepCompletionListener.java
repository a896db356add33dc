/*
 * Rewinds the MediaPlayer to position zero whenever playback finishes, so the same sound can be
 * started again without reloading.
 */
package com.zxing.activity;

import android.media.MediaPlayer;

class CaptureBeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaActivityCapture capture;

	CaptureBeepCompletionListener(CaActivityCapture capture) {
		this.capture = capture;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
