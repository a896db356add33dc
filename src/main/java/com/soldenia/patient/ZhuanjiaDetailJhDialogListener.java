/*
 * Popup option handler that, when the picked label equals the dhsm string resource, starts
 * JhTjwzActivityNew for a result under REQUEST_JH_PAY, passing the doctor, cooSpId and the tapped
 * option index.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

/**
 * 弹框选项点击事件，跳转 JhTjwzActivityNew（JH）
 */
class ZhuanjiaDetailJhDialogListener implements IAlertDialogButtonListenerTel2 {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailJhDialogListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which, String strName, String tel) {
        // Matching on label text means a null strName throws NullPointerException.
        if (strName.equals(activity.getResources().getString(R.string.dhsm))) {
            Intent intent = new Intent(activity, JhTjwzActivityNew.class);
            intent.putExtra("i10", activity.cooSpId);
            intent.putExtra("i1", activity.doctorId);
            intent.putExtra("i7", "ZhuanjiaDetailActivityJH");
            // Of the JhTjwzActivityNew listeners here, only this one forwards the option index, as
            // i11; it sends no detailItem.
            intent.putExtra("i11", which);
            activity.startActivityForResult(intent, ConstantUtil.REQUEST_JH_PAY);
        } else if (strName.equals(activity.getResources().getString(R.string.dhfw))) {
        }
    }
}
