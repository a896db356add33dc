/*
 * Dialog button listener that, whatever tag, name or value it receives, opens LoginActivity with
 * extra "i6" set to BaseActivity.RepeatLogIn and then finishes the current activity.
 */
package com.soldenia.patient.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.soldenia.patient.LoginActivity;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class RepeatLoginDialogListener implements IAlertDialogButtonListenerTel2 {

    final BaseActivity activity;

    RepeatLoginDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int tag, String name, String value) {
        Intent mainIntent = new Intent(activity.mContext, LoginActivity.class);
        mainIntent.putExtra("i6", BaseActivity.RepeatLogIn);
        // The login screen is started before the current activity is finished, which requires
        // mContext to be an Activity for the cast that follows.
        activity.startActivity(mainIntent);
        ((Activity) (activity).mContext).finish();
    }
}
