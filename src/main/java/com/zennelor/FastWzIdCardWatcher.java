/*
 * Fills in age and sex from the ID number as it is typed, re-reading the whole field on every
 * change.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class FastWzIdCardWatcher implements TextWatcher {

    final FastWzActivity.FastWzCaseView view;

    FastWzIdCardWatcher(FastWzActivity.FastWzCaseView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                              int arg3) {

        // Nothing happens until there are 10 characters. A non-numeric year ends the handler and
        // leaves the age box as it was.
        if (view.idCardEdit.getText().toString().length() >= 10) {
            int age;
            // birth year sits at positions 6-9 of the ID number
            try {
                age = Integer.parseInt(view.idCardEdit.getText().toString()
                        .substring(6, 10));
            } catch (Exception e) {
                return;
            }
            // Age is the current calendar year minus the birth year, so it does not account for
            // whether the birthday has passed yet this year.
            age = Calendar.getInstance().get(Calendar.YEAR) - age;
            view.ageEdit.setText(String.valueOf(age));
            // From 17 characters on, a 3 there checks male and a 4 checks female. Both radios are
            // set explicitly, and a non-digit returns early, leaving them unchanged.
            if (view.idCardEdit.getText().toString().length() >= 17) {
                int sex;
                // the 17th digit is odd for men and even for women
                try {
                    sex = Integer.parseInt(view.idCardEdit.getText().toString()
                            .substring(16, 17));
                } catch (Exception e) {
                    return;
                }
                view.maleRadio.setChecked(sex % 2 == 1);
                view.femaleRadio.setChecked(sex % 2 != 1);
            }
        }

    }
}
