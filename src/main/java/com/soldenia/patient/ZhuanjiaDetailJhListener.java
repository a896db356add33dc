/*
 * On the confirm tag, starts JhTjwzActivityNew for a result with cooSpId, the doctor id and the JH
 * source tag.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaDetailJhListener implements IAlertDialogButtonListenerTel2 {
    private final ZhuanjiaDetailActivity1 act;

    ZhuanjiaDetailJhListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

    @Override
    public void onClick(int which, String tag, String bianHao) {
        if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {

            Intent order = new Intent(act, JhTjwzActivityNew.class);
            order.putExtra("i10", act.cooSpId);
            order.putExtra("i1", act.doctorId);
            order.putExtra("i7", "ZhuanjiaDetailActivityJH");
            // The dialog's which index is forwarded as i11, and the reply arrives under
            // REQUEST_JH_PAY.
            order.putExtra("i11", which);
            // Only the confirm branch acts; a tag matching neither string does nothing, and a null
            // tag throws from equals.
            act.startActivityForResult(order, ConstantUtil.REQUEST_JH_PAY);
        } else if (tag.equals(act.getResources().getString(
                R.string.dialog_cancle))) {
        }
    }
}
