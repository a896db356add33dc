/*
 * Receives a department pick. It stores the chosen id in departmentId, then passes viewDepartment,
 * the picked value and 0 to HidePopAndShowDate.
 */
package com.soldenia.patient;

import com.Welvivex.view.ViewDepartment;

class ZhuanjiaDepartmentSelectListener implements ViewDepartment.OnSelectListener {
    final ZhuanjiaActivity activity;

    ZhuanjiaDepartmentSelectListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void getValue(int value, int id) {
        this.activity.departmentId = id;
        this.activity.HidePopAndShowDate(this.activity.viewDepartment, value, 0);
    }
}
