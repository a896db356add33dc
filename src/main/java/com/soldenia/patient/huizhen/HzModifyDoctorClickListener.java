/*
 * Click listener that forwards any click, whichever view it is attached to, to the activity's
 * intentToModifyFirst method.
 */
package com.soldenia.patient.huizhen;

import android.view.View;

class HzModifyDoctorClickListener implements View.OnClickListener {

    HzModifyDoctorClickListener(HzModifyDoctorActivity me) {
        this.activity = me;
    }

    final HzModifyDoctorActivity activity;

    @Override
    public void onClick(View v) {
        activity.intentToModifyFirst();
    }
}
