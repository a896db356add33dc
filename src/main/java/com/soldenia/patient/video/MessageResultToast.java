/*
 * Runs on the UI thread for IMMessageReceiver and shows a short toast on the IM activity, with a
 * message picked by the result code in the intent.
 */
package com.soldenia.patient.video;

import android.content.Intent;
import android.widget.Toast;

class MessageResultToast implements Runnable {
    final IMMessageReceiver receiver;
    final Intent intent;

    MessageResultToast(IMMessageReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String message;
        // A missing extra reads as 0 and, like any code not listed, falls to the default message.
        switch (intent.getIntExtra("", 0)) {
            case 300013:
                message = "";
                break;
            case 300227:
                message = "";
                break;
            case 300228:
                message = "";
                break;
            case 300229:
                message = "";
                break;
            case 300231:
                message = "";
                break;
            case 300232:
                message = "";
                break;
            case 300244:
                message = "";
                break;
            case 300245:
                message = "";
                break;
            case 300246:
                message = "";
                break;
            default:
                message = "";
        }
        // Toast.makeText needs a thread with a Looper, which is why this runs through
        // runOnUiThread.
        Toast.makeText(receiver.activity, message, Toast.LENGTH_SHORT).show();
    }
}
