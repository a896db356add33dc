/*
 * Broadcast receiver that finishes its DoctorListViewActivity on any broadcast it receives and
 * ignores the intent's content. Which actions reach it depends on how it is registered.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DoctorListViewFinishReceiver extends BroadcastReceiver {

    final DoctorListViewActivity activity;

    DoctorListViewFinishReceiver(DoctorListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
