/*
 * Subclass of the Android Handler that keeps a reference to a MsgDetailAdapterHuizhen;
 * handleMessage has an empty body, so a message posted to it has no effect.
 */
package com.soldenia.patient.ui.view.adapter;

import android.os.Handler;
import android.os.Message;

class AdapterHandler extends Handler {

    AdapterHandler(MsgDetailAdapterHuizhen adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
    }

    final MsgDetailAdapterHuizhen adapter;
}
