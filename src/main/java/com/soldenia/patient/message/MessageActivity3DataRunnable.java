/*
 * Deferred task that calls getHttpData on MessageActivity3's message view when run, so the fetch
 * can be posted to run later.
 */
package com.soldenia.patient.message;

class MessageActivity3DataRunnable implements Runnable {
    final MessageActivity3 activity;

    MessageActivity3DataRunnable(MessageActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.msgView.getHttpData();
    }
}
