/*
 * Finishes the held list activity on every broadcast this receiver gets, ignoring the intent's
 * action and extras.
 */
package com.soldenia.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhuanjiaKeshiFinishReceiver extends BroadcastReceiver {
    private final ZhuanjiaKeshiListView2Activity activity;

    ZhuanjiaKeshiFinishReceiver(ZhuanjiaKeshiListView2Activity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();

    }
}
