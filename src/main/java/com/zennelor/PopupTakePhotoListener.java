/*
 * Calls the phone order activity's photo method and then closes the popup, so the dismissal
 * happens only after that call returns.
 */
package com.zennelor;

import android.view.View;

class PopupTakePhotoListener implements View.OnClickListener{

    final PhoneOrderSubmit.PopupWindows popup;
    final PhoneOrderSubmit submit;

    PopupTakePhotoListener(PhoneOrderSubmit.PopupWindows popup, PhoneOrderSubmit submit) {
        this.popup = popup;
        this.submit = submit;
    }


    @Override
    public void onClick(View v) {
        popup.activity.photo();
        popup.dismiss();
    }
}
