/*
 * Counts RegActivity.time down once a second and passes each remaining value to the first label.
 * Afterwards it shows the second message and resets time to 60.
 */
package com.soldenia.patient;

import android.util.Log;

class RegCountdownRunnable implements Runnable {
    final RegActivity activity;

    RegCountdownRunnable(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The check uses a post-decrement. Starting at 60, the body shows 59 down to 0 over about
        // 60 seconds, and time ends at -1, which is the value the second string receives.
        while (activity.time-- > 0) {

            String msg = activity.getResources().getString(R.string.smssdk_receive_msg1, activity.time);
            activity.updaTvunReceive1(msg);
            Log.v("time is about ", msg);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        String msg = activity.getResources().getString(R.string.smssdk_unreceive_identify_code1, activity.time);
        activity.updaTvunReceive2(msg);
        activity.time = 60;
    }
}
