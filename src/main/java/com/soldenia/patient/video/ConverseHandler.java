/*
 * Handler that acts on message codes for the video call activity: code 0 restores the video button
 * drawable, and code 1 broadcasts "close_v" and, once isCloseVideo has been set (as
 * DelayedFinishTask does), cancels the activity's notification.
 */
package com.soldenia.patient.video;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.soldenia.patient.R;
import com.soldenia.patient.module.GlobalApplication;

class ConverseHandler extends Handler {
    final VideoConverseActivity activity;

    ConverseHandler(VideoConverseActivity videoConverseActivity) {
        activity = videoConverseActivity;
    }

    /**
     * Overriding dispatchMessage instead of handleMessage sends every message, including posted
     * Runnables whose what is 0, through this switch without running their callbacks.
     */
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.converse_call_video
                        .setBackgroundResource(R.drawable.converse_video);
                break;
            case 1:
                activity.sendBroadcast(new Intent("close_v"));
                if (activity.isCloseVideo) {
                    activity.notificationManager = (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    activity.notificationManager.cancel(951752);
                } else {
                    GlobalApplication app = (GlobalApplication) activity.getApplicationContext();
                }
                break;

        }
    }
}
