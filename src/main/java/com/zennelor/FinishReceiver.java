/*
 * Broadcast receiver that finishes the owning OpreationSpecialist activity on any broadcast it
 * receives; it does not read the intent.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final OpreationSpecialist owner;

    FinishReceiver(OpreationSpecialist specialist) {
        super();
        owner = specialist;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.finish();
    }
}
