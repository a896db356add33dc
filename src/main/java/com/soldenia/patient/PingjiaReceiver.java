package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * MessageDetailActivity.java "close_pingjiatextview" 广播：评价完成后隐藏评价按钮
 */
class PingjiaReceiver extends BroadcastReceiver {
    final MessageDetailActivity activity;

    PingjiaReceiver(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The rating was sent, so the rating button goes away.
        activity.rightButton.setVisibility(View.GONE);
    }
}
