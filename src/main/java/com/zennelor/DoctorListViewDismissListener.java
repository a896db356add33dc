/*
 * Dialog button handler for DoctorListViewActivity that simply dismisses the dialog, behaving the
 * same as the cancel listener.
 */
package com.zennelor;

import android.content.DialogInterface;

class DoctorListViewDismissListener implements DialogInterface.OnClickListener {

    final DoctorListViewActivity activity;

    DoctorListViewDismissListener(DoctorListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
