/*
 * Receives a hospital pick. It stores the chosen id in hosId, then passes viewHospital, the picked
 * value and 0 to HidePopAndShowDate.
 */
package com.soldenia.patient;

import com.Welvivex.view.ViewHospital;

class ZhuanjiaHospitalSelectListener implements ViewHospital.OnSelectListener {
    final ZhuanjiaActivity activity;

    ZhuanjiaHospitalSelectListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void getValue(int value, int id) {
        this.activity.hosId = id;
        this.activity.HidePopAndShowDate(this.activity.viewHospital, value, 0);
    }
}
