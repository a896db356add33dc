/*
 * Answers RegActivity1's telephone dialog by matching the positive argument against string
 * resources. The confirm label dials the number, and the cancel label closes the screen.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.net.Uri;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.DialogUtil;

class RegActivity1CallListener implements IAlertDialogButtonListenerTel2 {
    final RegActivity1 activity;

    RegActivity1CallListener(RegActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int code, final String positive, final String negative) {
        // A label that matches neither resource leaves the screen open, and the code argument is
        // never used.
        if (positive.equals(activity.getResources().getString(R.string.dialog_confirm))) {
            // The number is taken from negative and cleaned by DialogUtil.splitPhoneNumRe before
            // it goes into the tel: URI.
            String phoneNum = DialogUtil.splitPhoneNumRe(negative);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            activity.startActivity(intent);
            activity.finish();
        } else if (positive.equals(activity.getResources().getString(R.string.dialog_cancle))) {
            activity.finish();
        }
    }
}
