/*
 * Plays clips through one static MediaPlayer that playSound creates on first use and resets before
 * each later play; stop halts it but keeps it, and release drops it so the next play builds a new
 * one.
 */
package com.soldenia.patient.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息播放：全应用共用一个 MediaPlayer，新的播放会打断正在播的
 */
public class MediaManager {

    public static MediaPlayer mMediaPlayer;

    /**
     * 播放 path（本地路径或网址），播完回调 listener；打不开时只打印
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // The error listener is set only when the player is built.
            mMediaPlayer.setOnErrorListener(new MediaPlayerErrorListener());
        } else {
            // reset returns a used player to the idle state, where setDataSource is allowed again.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setDataSource(path);
            // prepare is synchronous, so for a URL the calling thread waits for buffering.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放，播放器留着下次用
     */
    public static void stop() {
        // The isPlaying check means stop is called only while playback runs.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    /**
     * 释放播放器
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
