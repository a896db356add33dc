/*
 * Copies the state of ResetPwdActivity's id_checkbox into its isChoose flag whenever a watched
 * button changes.
 */
package com.soldenia.patient;

import android.widget.CompoundButton;

class ResetPwdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ResetPwdActivity activity;

    ResetPwdCheckedListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads id_checkbox instead of buttonView or isChecked, so the flag always follows that
        // box.
        if (activity.id_checkbox.isChecked()) {
            activity.isChoose = true;
        } else {
            activity.isChoose = false;
        }
    }
}
