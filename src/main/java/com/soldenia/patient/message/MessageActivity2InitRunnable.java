/*
 * Deferred task that calls MessageActivity2's initUI when run, so UI setup can be posted to run
 * later.
 */
package com.soldenia.patient.message;

class MessageActivity2InitRunnable implements Runnable {
    final MessageActivity2 activity;

    MessageActivity2InitRunnable(MessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initUI();
    }
}
