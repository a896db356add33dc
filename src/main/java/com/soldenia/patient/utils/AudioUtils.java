/*
 * Reads an audio file's length in milliseconds from its metadata and falls back to 0 when it can't
 * be read.
 */
package com.soldenia.patient.utils;

import android.media.MediaMetadataRetriever;

/**
 * 音频信息
 */
public class AudioUtils {

    /**
     * 音频时长，毫秒；读不出时为 0
     */
    public static float getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A missing or unsupported file throws a RuntimeException here, which is caught below
            // and turned into 0.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A file with no duration tag gives null and so also returns 0.
            return duration == null ? 0 : Float.parseFloat(duration);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // This runs on every path, including the returns above; a failure to release is
                // only printed.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
