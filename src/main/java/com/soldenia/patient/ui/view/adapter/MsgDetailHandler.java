/*
 * A Handler tied to a MsgDetailAdapter5 whose handleMessage has an empty body, so messages sent to
 * it have no effect. The no-argument Handler constructor binds it to the constructing thread's
 * Looper.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MsgDetailHandler extends Handler {
    final MsgDetailAdapter5 adapter;

    MsgDetailHandler(MsgDetailAdapter5 msg) {
      adapter=msg;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
