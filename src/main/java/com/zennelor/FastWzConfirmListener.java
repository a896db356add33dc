/*
 * Confirmation dialog callback that compares the pressed button's label with the confirm string
 * and runs doNetWork_tjqd for the stored position only on a match. Cancel, or any other label,
 * does nothing.
 */
package com.zennelor;

import com.soldenia.patient.R;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class FastWzConfirmListener implements IAlertDialogButtonListenerTel2 {

    final FastWzActivity activity;
    final int position;

    FastWzConfirmListener(FastWzActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(int which, String label, String value) {
        if (label.equals(activity.getResources().getString(R.string.dialog_confirm))) {
            activity.doNetWork_tjqd(position);
        } else if (label.equals(activity.getResources().getString(
                R.string.dialog_cancle))) {
        }
    }
}
