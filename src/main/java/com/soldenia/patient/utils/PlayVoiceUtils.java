/*
 * Keeps one shared MediaPlayer for voice attachments, built on the first play and reset before
 * each later one, with a PlayCompletionListener given this object.
 */
package com.soldenia.patient.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放（MsgVoiceUtils 用）：先 setAttachPath 再 play；mPlayState 在播放期间为 true，
 * VoicePlayWaitTask 据此等播放结束。
 */
public class PlayVoiceUtils {

    private static PlayVoiceUtils instance;

    MediaPlayer mMediaPlayer;
    boolean mPlayState;
    private String attachPath;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized PlayVoiceUtils getInstance() {
        if (instance == null) {
            instance = new PlayVoiceUtils();
        }
        return instance;
    }

    /**
     * play reads whatever path was set last.
     */
    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    /**
     * 播放 attachPath，正在播的先停；打不开时播放状态为 false
     */
    public void play() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
        } else {
            // reset stops any clip in progress and makes setDataSource legal again.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(attachPath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // Set only after start returns, so a failed prepare leaves it false.
            mPlayState = true;
        } catch (Exception e) {
            e.printStackTrace();
            mPlayState = false;
        }
    }

    public boolean ismPlayState() {
        return mPlayState;
    }
}
