/*
 * Deferred task that calls MessageActivity's initUI when run, so UI setup can be posted to run
 * later.
 */
package com.soldenia.patient.message;

class MessageActivityInitRunnable implements Runnable {
    final MessageActivity activity;

    MessageActivityInitRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initUI();
    }
}
