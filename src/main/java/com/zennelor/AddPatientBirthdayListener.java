/*
 * Formats the date picked in the time picker as yyyy-MM-dd and writes it into the AddPatient
 * screen's birthday text view, replacing any earlier text.
 */
package com.zennelor;

import com.bigkoo.pickerview.TimePickerView;
import com.soldenia.patient.utils.DateUtil;

import java.util.Date;

class AddPatientBirthdayListener implements TimePickerView.OnTimeSelectListener {

    final AddPatient patient;

    AddPatientBirthdayListener(AddPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onTimeSelect(Date date) {
        String formateTime = DateUtil.format(date, "yyyy-MM-dd");
        patient.tv_birthday.setText(formateTime + "");
    }
}
