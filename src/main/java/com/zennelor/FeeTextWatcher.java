/*
 * Shows a fee in the activity's et_zfje field, recomputed after every edit of the watched field at
 * 5元 per unit: typing 3 shows 15元.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FeeTextWatcher implements TextWatcher {
    final TjwzTimeActivity activity;

    FeeTextWatcher(TjwzTimeActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // An emptied field shows 0元 rather than keeping the last fee.
        if (TextUtils.isEmpty(s)) {
            this.activity.et_zfje.setText("0元");
            return;
        }
        int i;
        try {
            i = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Text that is not a number leaves the previous fee unchanged.
            return;
        }
        this.activity.et_zfje.setText((i * 5) + "元");
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
