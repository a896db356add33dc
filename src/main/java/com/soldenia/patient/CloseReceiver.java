/*
 * Closes the given MessageDetailActivity whenever the broadcast it is registered for arrives,
 * whatever the intent holds.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MessageDetailActivity.java "close_message" 广播：关闭聊天页面
 */
class CloseReceiver extends BroadcastReceiver {
    final MessageDetailActivity activity;

    CloseReceiver(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
