/*
 * Clears the hint of the ed_bqms field while it is focused and empty, and restores the stored
 * styled hint when it loses focus still empty.
 */
package com.zennelor;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

class HintFocusChangeListener implements View.OnFocusChangeListener {

    final PhoneOrderSubmit submit;
    final Spanned hint;

    HintFocusChangeListener(PhoneOrderSubmit submit, Spanned hint) {
        this.submit = submit;
        this.hint = hint;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String etstring = submit.ed_bqms.getText().toString();
        // Nonempty text leaves the hint untouched in both cases.
        if (hasFocus) {
            if (TextUtils.isEmpty(etstring)) {
                submit.ed_bqms.setHint("");
            }
        } else {
            if (TextUtils.isEmpty(etstring)) {
                submit.ed_bqms.setHint(hint);
            }
        }
    }
}
