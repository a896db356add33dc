/*
 * Passes a result code carried by a Message to PingjiaActivity.goToDialog; only what 0 is acted
 * on.
 */
package com.soldenia.patient;

import android.os.Handler;
import android.os.Message;

class PingjiaHandler extends Handler {
    final PingjiaActivity activity;

    PingjiaHandler(PingjiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:

                // The cast unboxes msg.obj, so a null obj throws NullPointerException and a
                // non-Integer obj throws ClassCastException.
                int result=(int) msg.obj;
                activity.goToDialog(result);
                break;

            default:
                break;
        }
    }
}
