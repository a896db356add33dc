/*
 * When playback finishes, stops the utility's MediaPlayer and sets mPlayState to false.
 */
package com.soldenia.patient.utils;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener{
	final PlayVoiceUtils utils;
	
	PlayCompletionListener(PlayVoiceUtils utils) { this.utils = utils; }
	@Override
	public void onCompletion(MediaPlayer mp) {
		utils.mMediaPlayer.stop();
		utils.mPlayState = false;
	}
}
