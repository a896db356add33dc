/*
 * On a playback error, resets the shared MediaManager player and returns false, so the framework
 * also calls the player's completion listener.
 */
package com.soldenia.patient.utils;

import android.media.MediaPlayer;

/**
 * 播放出错监听函数
 */
final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		MediaManager.mMediaPlayer.reset();
		return false;
	}
}
