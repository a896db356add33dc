/*
 * Shows file-send progress in the IM input field: a result of 42 reads "42%", a missing extra
 * reads "0%", and 100 or more clears the field.
 */
package com.soldenia.patient.video;

import android.content.Intent;

class SendProgressUpdater implements Runnable {
    final IMMessageReceiver receiver;
    final Intent intent;

    SendProgressUpdater(IMMessageReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        int result = intent.getIntExtra("result", 0);
        if (result < 100) {
            receiver.activity.im_send_text.setText(result + "%");
        } else {
            receiver.activity.im_send_text.setText("");
        }
    }
}
