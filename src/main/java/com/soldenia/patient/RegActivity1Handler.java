/*
 * Shows RegActivity1's dialog when a message with what 0x3e8 arrives; every other code is ignored.
 */
package com.soldenia.patient;

import android.os.Handler;
import android.os.Message;

class RegActivity1Handler extends Handler {
    final RegActivity1 activity;

    RegActivity1Handler(RegActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0x3e8:
                // The dialog field must already be built before this message is sent.
                activity.dialog.show();
                break;
            default:
                break;
        }
    }
}
