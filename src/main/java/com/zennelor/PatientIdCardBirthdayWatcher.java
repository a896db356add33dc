/*
 * Fills the patient birthday label and sex buttons from the ID number in et_sfz, re-reading the
 * field's whole text on each change.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;

class PatientIdCardBirthdayWatcher implements TextWatcher {

    final PatientInfo owner;

    PatientIdCardBirthdayWatcher(PatientInfo owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String sfz = owner.et_sfz.getText().toString();

        if (sfz.length() >= 14) {
            String timestamp = "";
            try {
                // Indexes 6 to 9, 10 to 11 and 12 to 13 become year, month and day joined by
                // hyphens; the length check keeps substring in range.
                timestamp = String.format("%s-%s-%s", sfz.substring(6, 10), sfz.substring(10, 12), sfz.substring(12, 14));
            } catch (Exception e) {
                return;
            }
            owner.tv_birthday.setText(timestamp);

            if (sfz.length() >= 17) {
                int sex = 0;
                try {
                    // An odd digit at index 16 checks rb_man and an even one checks rb_woman, so 3
                    // means man and 8 means woman. A non-digit there returns with both buttons
                    // unchanged.
                    sex = Integer.parseInt(sfz.substring(16, 17));
                } catch (Exception e) {
                    return;
                }
                owner.rb_man.setChecked(sex % 2 == 1);
                owner.rb_woman.setChecked(sex % 2 == 0);
            }
        }
    }
}
