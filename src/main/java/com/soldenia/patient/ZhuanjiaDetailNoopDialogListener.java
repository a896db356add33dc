/*
 * Popup option handler for ZhuanjiaDetailActivity whose dhsm and dhfw branches are both empty, so
 * a tap changes nothing; strName must still be non-null.
 */
package com.soldenia.patient;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

/**
 * 弹框选项点击事件，不做任何操作
 */
class ZhuanjiaDetailNoopDialogListener implements IAlertDialogButtonListenerTel2 {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailNoopDialogListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which, String strName, String tel) {
        if (strName.equals(activity.getResources().getString(R.string.dhsm))) {

        } else if (strName.equals(activity.getResources().getString(R.string.dhfw))) {
        }
    }
}
