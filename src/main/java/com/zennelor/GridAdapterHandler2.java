/*
 * Refreshes the owning activity's list adapter when a message with what equal to 1 arrives; other
 * codes do nothing before the base Handler runs.
 */
package com.zennelor;

import android.os.Handler;
import android.os.Message;

class GridAdapterHandler2 extends Handler {
    final CodePatientFzActivity.GridAdapter adapter;

    GridAdapterHandler2(CodePatientFzActivity.GridAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.adapter.activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
