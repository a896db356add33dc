/*
 * Click listener tied to a PatientRatingsAdaptor; onClick has an empty body, so a click has no
 * effect.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class PatientRatingsClickListener implements View.OnClickListener {
    PatientRatingsClickListener(PatientRatingsAdaptor adapter) {
        this.adapter = adapter;
    }


    public void onClick(View v) {

    }

    final PatientRatingsAdaptor adapter;
}
