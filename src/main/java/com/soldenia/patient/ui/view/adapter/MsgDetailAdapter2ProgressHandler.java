package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * Like MsgDetailHandler: handleMessage is empty, so any message sent to this handler is dropped.
 */
@SuppressLint("HandlerLeak")
class MsgDetailAdapter2ProgressHandler extends Handler {
    final MsgDetailAdapter2 adapter;

    MsgDetailAdapter2ProgressHandler(MsgDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
