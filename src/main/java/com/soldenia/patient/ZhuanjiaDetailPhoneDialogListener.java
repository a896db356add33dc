/*
 * Popup option handler that, when the picked label equals the dhsm string resource, starts
 * JhTjwzActivityNew for a result under REQUEST_PHONE_PAY.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

/**
 * 弹框选项点击事件，跳转 JhTjwzActivityNew（Phone）
 */
class ZhuanjiaDetailPhoneDialogListener implements IAlertDialogButtonListenerTel2 {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailPhoneDialogListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which, String strName, String tel) {
        // strName must be non-null, as equals is called on it.
        if (strName.equals(activity.getResources().getString(R.string.dhsm))) {
            int doctid = activity.doctorId;
            Intent intent = new Intent(activity, JhTjwzActivityNew.class);
            // Sends doctorId as i1, cooSpId as i10 and the ZhuanjiaDetailActivityPhone tag as i7;
            // the result comes back under REQUEST_PHONE_PAY.
            intent.putExtra("i1", doctid);
            intent.putExtra("i10", activity.cooSpId);
            intent.putExtra("i7", "ZhuanjiaDetailActivityPhone");
            activity.startActivityForResult(intent, ConstantUtil.REQUEST_PHONE_PAY);
        } else if (strName.equals(activity.getResources().getString(R.string.dhfw))) {

        }
    }
}
