/*
 * Finishes SpeciaListViewActivity on any intent it receives; the filter it is registered with
 * decides which broadcasts arrive.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SpecialistListFinishReceiver extends BroadcastReceiver {
    final SpeciaListViewActivity activity;

    SpecialistListFinishReceiver(SpeciaListViewActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
