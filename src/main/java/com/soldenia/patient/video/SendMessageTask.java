/*
 * Runnable run on the thread that SendMessageClickListener starts for each click; its run method
 * performs no work.
 */
package com.soldenia.patient.video;

class SendMessageTask implements Runnable {
    final SendMessageClickListener listener;

    SendMessageTask(SendMessageClickListener sendMessageClickListener) {
        listener = sendMessageClickListener;
    }

    @Override
    public void run() {
    }
}
