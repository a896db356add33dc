/*
 * Each start builds a new MediaPlayer for one clip and releases it when playback completes or when
 * setup throws.
 */
package com.soldenia.patient.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放一条语音：每个实例一个播放器，播完即释放
 */
public class MediaUtils {

    private MediaPlayer mediaPlayer;

    /**
     * 播放 path（本地路径或网址）；打不开时只打印
     */
    public void start(String path) {
        // Each call replaces the field; an earlier player is no longer referenced here but still
        // plays until its own completion releases it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }
}
