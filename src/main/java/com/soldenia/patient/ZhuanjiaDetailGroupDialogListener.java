/*
 * Option handler for a ZhuanjiaDetailActivity popup: when the chosen label equals the dhsm string
 * resource, it starts JhTjwzActivityNew for a result under REQUEST_GROUP_PAY. The choice is made
 * on label text, not on the which index.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

/**
 * 弹框选项点击事件，跳转 JhTjwzActivityNew（Group）
 */
class ZhuanjiaDetailGroupDialogListener implements IAlertDialogButtonListenerTel2 {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailGroupDialogListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which, String strName, String tel) {
        // strName must be non-null, as equals is called on it.
        if (strName.equals(activity.getResources().getString(R.string.dhsm))) {
            int doctid = activity.doctorId;
            Intent intent = new Intent(activity, JhTjwzActivityNew.class);
            // Extras: i1 doctorId, i9 detailItem, i10 cooSpId and i7 the
            // ZhuanjiaDetailActivityGroup tag; the result returns to the activity's
            // onActivityResult with REQUEST_GROUP_PAY.
            intent.putExtra("i1", doctid);
            intent.putExtra("i9", activity.detailItem);
            intent.putExtra("i10", activity.cooSpId);
            intent.putExtra("i7", "ZhuanjiaDetailActivityGroup");
            activity.startActivityForResult(intent, ConstantUtil.REQUEST_GROUP_PAY);
        } else if (strName.equals(activity.getResources().getString(R.string.dhfw))) {
        }
    }
}
