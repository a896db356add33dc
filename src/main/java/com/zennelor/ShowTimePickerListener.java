/*
 * Opens the patient screen's time picker, pvTime, when the bound view is clicked.
 */
package com.zennelor;

import android.view.View;

class ShowTimePickerListener implements View.OnClickListener {

    final PatientInfo owner;

    ShowTimePickerListener(PatientInfo owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.pvTime.show();
    }
}
