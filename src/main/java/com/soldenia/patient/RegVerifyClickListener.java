/*
 * On a dialog click, runs RegActivity.DataVerifyCode first and then sends a message with arg1 set
 * to 3 through the activity's handler.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class RegVerifyClickListener implements DialogInterface.OnClickListener {
    final RegActivity activity;

    RegVerifyClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.DataVerifyCode();
        // The message that is sent is also kept in activity.msg.
        activity.msg = activity.handler.obtainMessage();
        activity.msg.arg1 = 3;
        activity.handler.sendMessage(activity.msg);
    }
}
