/*
 * Deferred task that calls getHttpData on MessageActivity's message view when run, so the fetch
 * can be posted to run later.
 */
package com.soldenia.patient.message;

class MessageActivityDataRunnable implements Runnable {
    final MessageActivity activity;

    MessageActivityDataRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.msgView.getHttpData();
    }
}
