/*
 * When the confirm tag arrives, opens JhTjwzActivityNew for a result with the doctor id, cooSpId
 * and the JZ source tag.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaDetailJzListener implements IAlertDialogButtonListenerTel2 {
    private final ZhuanjiaDetailActivity1 act;

    ZhuanjiaDetailJzListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

    @Override
    public void onClick(int which, String tag, String bianHao) {
        if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {
            int doctorId = act.doctorId;

            Intent order = new Intent(act, JhTjwzActivityNew.class);
            order.putExtra("i1", doctorId);
            // Unlike the ZhuanjiaDetailActivity2 version, no detail item is sent as i9; the reply
            // returns under REQUEST_JZ_PAY.
            order.putExtra("i10", act.cooSpId);
            order.putExtra("i7", "ZhuanjiaDetailActivityJZ");
            act.startActivityForResult(order, ConstantUtil.REQUEST_JZ_PAY);

        } else if (tag.equals(act.getResources().getString(
                R.string.dialog_cancle))) {
        }
    }
}
