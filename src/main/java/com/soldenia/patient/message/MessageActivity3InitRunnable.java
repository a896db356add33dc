/*
 * Deferred task that calls MessageActivity3's initUI when run, so UI setup can be posted to run
 * later.
 */
package com.soldenia.patient.message;

class MessageActivity3InitRunnable implements Runnable {
    final MessageActivity3 activity;

    MessageActivity3InitRunnable(MessageActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initUI();
    }
}
