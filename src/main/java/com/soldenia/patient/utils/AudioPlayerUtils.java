/*
 * Releases voice playback by passing the call on to MediaManager.release().
 */
package com.soldenia.patient.utils;

/**
 * 聊天界面的语音播放器；语音都经 MediaManager 播放，离开界面时释放
 */
public class AudioPlayerUtils {

    public static void release() {
        MediaManager.release();
    }
}
