/*
 * On the confirm tag, opens JhTjwzActivityNew for a result with the doctor id, cooSpId and the
 * Phone source tag; the reply is routed by REQUEST_PHONE_PAY.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaDetailPhoneListener implements IAlertDialogButtonListenerTel2 {
    private final ZhuanjiaDetailActivity1 act;

    ZhuanjiaDetailPhoneListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

    @Override
    public void onClick(int which, String tag, String bianHao) {
        if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {
            int doctorId = act.doctorId;

            Intent order = new Intent(act, JhTjwzActivityNew.class);
            order.putExtra("i1", doctorId);
            order.putExtra("i10", act.cooSpId);
            order.putExtra("i7", "ZhuanjiaDetailActivityPhone");
            act.startActivityForResult(order, ConstantUtil.REQUEST_PHONE_PAY);
        } else if (tag.equals(act.getResources().getString(
                R.string.dialog_cancle))) {
        }
    }
}
