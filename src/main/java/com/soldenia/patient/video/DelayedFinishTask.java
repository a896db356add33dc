/*
 * Posted by CallStateReceiver at the call-time limit: finishes the call activity, broadcasts
 * "close_v" and sets isCloseVideo, the flag ConverseHandler checks.
 */
package com.soldenia.patient.video;

import android.content.Intent;

class DelayedFinishTask implements Runnable {
    final CallStateReceiver receiver;

    DelayedFinishTask(CallStateReceiver callStateReceiver) {
        receiver = callStateReceiver;
    }

    @Override
    public void run() {
        receiver.activity.finish();
        receiver.activity.sendBroadcast(new Intent("close_v"));
        receiver.activity.isCloseVideo = true;
    }
}
