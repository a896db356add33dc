/*
 * Runnable holding the video call activity; its run method performs no work.
 */
package com.soldenia.patient.video;

class IdleRunnable implements Runnable {
    final VideoConverseActivity activity;

    IdleRunnable(VideoConverseActivity videoConverseActivity) {
        activity = videoConverseActivity;
    }

    @Override
    public void run() {
    }
}
