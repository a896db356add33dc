/*
 * Starts OnePicActivity from the popup's activity for a result with request code 1, then closes
 * the popup, so the activity's result callback receives the outcome.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.uppic.OnePicActivity;

class PopupOnePicListener implements View.OnClickListener{

    final PhoneOrderSubmit.PopupWindows popup;
    final PhoneOrderSubmit submit;

    PopupOnePicListener(PhoneOrderSubmit.PopupWindows popup, PhoneOrderSubmit submit) {
        this.popup = popup;
        this.submit = submit;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(popup.activity, OnePicActivity.class);
        popup.activity.startActivityForResult(intent, 1);
        popup.dismiss();
    }
}
