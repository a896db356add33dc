/*
 * Fills the age field login_nl_edit and the rb_12 and rb_22 buttons of the report query screen
 * from the ID number in login_sfz_edit. It re-reads the full text on each change.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;

class QueryIdCardWatcher implements TextWatcher {

    final QueryReportActivity activity;

    QueryIdCardWatcher(QueryReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.login_sfz_edit.getText().toString().length() >= 10) {
            int year = 0;
            try {
                year = Integer.parseInt(activity.login_sfz_edit.getText().toString().substring(6, 10));
            } catch (Exception e) {
                return;
            }
            // The age is the current calendar year minus the four characters at indexes 6 to 9. It
            // is rewritten on every change once ten characters exist.
            int nl = Calendar.getInstance().get(Calendar.YEAR) - year;
            activity.login_nl_edit.setText(String.valueOf(nl));

            if (activity.login_sfz_edit.getText().toString().length() >= 17) {
                int sex = 0;
                try {
                    sex = Integer.parseInt(activity.login_sfz_edit.getText().toString().substring(16, 17));
                } catch (Exception e) {
                    return;
                }
                // An odd digit at index 16 checks rb_12 and an even one checks rb_22, so 5 checks
                // rb_12. A non-digit returns without touching either button.
                activity.rb_12.setChecked(sex % 2 == 1);
                activity.rb_22.setChecked(sex % 2 == 0);
            }
        }
    }
}
