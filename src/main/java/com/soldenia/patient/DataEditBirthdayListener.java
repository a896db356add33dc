/*
 * Turns a date picked in the birthday time picker into a yyyy-MM-dd string, then stores it on the
 * activity's edited data and shows the same string in the birthday label.
 */
package com.soldenia.patient;

import com.bigkoo.pickerview.TimePickerView;
import com.soldenia.patient.utils.DateUtil;

import java.util.Date;

class DataEditBirthdayListener implements TimePickerView.OnTimeSelectListener {

    private final DataEditActivity activity;

    DataEditBirthdayListener(DataEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {

        String time = DateUtil.format(date,"yyyy-MM-dd");
        activity.newMyData.setBirthDay(time);
        activity.tv_birthday.setText(""+time);
    }
}
