/*
 * Closes the phone order form's PopupWindows when the bound view is tapped, with no other effect.
 */
package com.zennelor;

import android.view.View;

class PopupDismissListener implements View.OnClickListener{

    final PhoneOrderSubmit.PopupWindows popup;
    final PhoneOrderSubmit submit;

    PopupDismissListener(PhoneOrderSubmit.PopupWindows popup, PhoneOrderSubmit submit) {
        this.popup = popup;
        this.submit = submit;
    }


    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
