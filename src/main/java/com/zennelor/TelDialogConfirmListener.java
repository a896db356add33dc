/*
 * Handles the phone dialog's buttons for OpreationPatientDetail: on the confirm label it refreshes
 * the case data, publishes it statically and opens CooOpreationSpecialist; the cancel label and
 * any other value do nothing.
 */
package com.zennelor;

import android.content.Intent;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class TelDialogConfirmListener implements IAlertDialogButtonListenerTel2 {
    final OpreationPatientDetail owner;

    TelDialogConfirmListener(OpreationPatientDetail detail) {
        owner = detail;
    }

    @Override
    public void onClick(int buttonType, String v_value, String mlbss) {
        // v_value must be non-null, because equals is called on it.
        if (v_value.equals("确定")) {
            owner.getData();
            // getData() runs first, so modelD is current when it is stored in the static
            // selectedCase.
            OpreationPatientDetail.selectedCase = owner.modelD;
            Intent mIntent1 = new Intent(owner.mContext, CooOpreationSpecialist.class);
            mIntent1.putExtra("i1", HomePage.hospitalId);// 当前选择医院id
            mIntent1.putExtra("i10", HomePage.hospitalId);
            // The same hospital id is sent as both i1 and i10, and i12 is fixed at 11.
            mIntent1.putExtra("i12", 11);
            owner.mContext.startActivity(mIntent1);
        } else if (v_value.equals("取消")) {

        }
    }
}
