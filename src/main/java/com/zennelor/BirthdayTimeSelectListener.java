/*
 * Writes a date picked in the time picker into the patient birthday label, formatted by DateUtil
 * with the pattern yyyy-MM-dd, so the label holds only the day and no time part.
 */
package com.zennelor;

import com.bigkoo.pickerview.TimePickerView;
import com.soldenia.patient.utils.DateUtil;

import java.util.Date;

class BirthdayTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    final PatientInfo owner;

    BirthdayTimeSelectListener(PatientInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelect(Date date) {

        String timestamp = DateUtil.format(date, "yyyy-MM-dd");
        owner.tv_birthday.setText("" + timestamp);
    }
}
