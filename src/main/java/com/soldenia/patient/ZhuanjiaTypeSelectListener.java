/*
 * Receives a type pick. It stores the chosen id in valueType, then passes viewType, the picked
 * value and 0 to HidePopAndShowDate.
 */
package com.soldenia.patient;

import com.Welvivex.view.ViewType;

class ZhuanjiaTypeSelectListener implements ViewType.OnSelectListener {
    final ZhuanjiaActivity activity;

    ZhuanjiaTypeSelectListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void getValue(int value, int id) {
        this.activity.valueType = id;
        this.activity.HidePopAndShowDate(this.activity.viewType, value, 0);
    }
}
