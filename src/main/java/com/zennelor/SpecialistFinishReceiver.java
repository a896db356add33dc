/*
 * Closes SelectSpecialist on any intent it receives; the filter it is registered with decides
 * which broadcasts arrive.
 */
package com.zennelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SpecialistFinishReceiver extends BroadcastReceiver {
    final SelectSpecialist specialist;

    SpecialistFinishReceiver(SelectSpecialist specialist) {
        this.specialist = specialist;
    }

    public void onReceive(Context context, Intent intent) {
        this.specialist.finish();
    }
}
