/*
 * Redraws the activity's photo grid adapter when a message whose what is 1 arrives. Other codes
 * are ignored, and every message is then passed to the base Handler.
 */
package com.zennelor;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {
    final PhoneOrderSubmit.GridAdapter adapter;

    GridRefreshHandler(PhoneOrderSubmit.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.activity.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
