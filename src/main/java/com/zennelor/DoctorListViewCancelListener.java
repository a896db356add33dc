/*
 * Dialog button handler for DoctorListViewActivity that only dismisses the dialog whose button was
 * pressed, whichever button it was.
 */
package com.zennelor;

import android.content.DialogInterface;

class DoctorListViewCancelListener implements DialogInterface.OnClickListener {

    final DoctorListViewActivity activity;

    DoctorListViewCancelListener(DoctorListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
