/*
 * Derives the age field and sex buttons of a PatientBase form from the ID number in et_sfz,
 * re-reading the full text on every change. From 10 characters on, indexes 6 to 9 are parsed as a
 * year, and the age is the current calendar year minus it. From 17 characters on, the digit at
 * index 16 picks the sex.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class PatientIdCardTextWatcher implements TextWatcher{

    final PatientBase owner;

    PatientIdCardTextWatcher(PatientBase owner) {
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
        if (owner.et_sfz.getText().toString().length() >= 10) {
            int year = 0;
            try {
                year = Integer.parseInt(owner.et_sfz.getText().toString().substring(6, 10));
            } catch (Exception e) {
                return;
            }
            int nl = Calendar.getInstance().get(Calendar.YEAR) - year;
            owner.et_nl.setText(String.valueOf(nl));

            if (owner.et_sfz.getText().toString().length() >= 17) {
                int sex = 0;
                try {
                    sex = Integer.parseInt(owner.et_sfz.getText().toString().substring(16, 17));
                } catch (Exception e) {
                    return;
                }
                // For example, a 7 at index 16 gives 7 % 2 == 1, so rb_man is checked and rb_woman
                // unchecked.
                owner.rb_man.setChecked(sex % 2 == 1);
                owner.rb_woman.setChecked(sex % 2 == 0);
            }
        }
    }
}
