/*
 * On click, opens the telephone dialog with the number currently shown in tv_tel and reports the
 * user's choice to RegActivity0's listener.
 */
package com.soldenia.patient;

import android.view.View;

import com.soldenia.patient.utils.DialogUtil;

class RegActivity0TelClickListener implements View.OnClickListener {
    final RegActivity0 activity;

    RegActivity0TelClickListener(RegActivity0 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showDialogTelephone(activity.mContext, activity.tv_tel.getText().toString(), activity.listener);
    }
}
