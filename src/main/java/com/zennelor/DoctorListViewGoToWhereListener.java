/*
 * Dialog button handler matching the GoToWhere2 listener, except that it calls doNetWorkGoToWhere
 * with the activity's current doctroId and position.
 */
package com.zennelor;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class DoctorListViewGoToWhereListener implements DialogInterface.OnClickListener {

    final DoctorListViewActivity activity;

    DoctorListViewGoToWhereListener(DoctorListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the cached user's id when clicked rather than when the listener is built; the
        // trailing argument is a fixed 0.
        int userType = CacheUtil.getUser().getId();
        activity.doNetWorkGoToWhere(userType, activity.doctroId, activity.position, 0);
    }
}
