/*
 * Dialog button handler that starts DoctorListViewActivity's doNetWorkGoToWhere2 request for the
 * doctroId and position the activity currently holds.
 */
package com.zennelor;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class DoctorListViewGoToWhere2Listener implements DialogInterface.OnClickListener {

    final DoctorListViewActivity activity;

    DoctorListViewGoToWhere2Listener(DoctorListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cached user's id, held in userType, is read at click time and passed first; the last
        // argument is a fixed 0.
        int userType = CacheUtil.getUser().getId();
        activity.doNetWorkGoToWhere2(userType, activity.doctroId, activity.position, 0);
    }
}
