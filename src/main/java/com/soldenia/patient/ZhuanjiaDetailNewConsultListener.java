/*
 * On the confirm tag, launches JhTjwzActivityNew for a result, and the reply returns under
 * REQUEST_WZ_PAY. Any other tag starts nothing.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaDetailNewConsultListener implements IAlertDialogButtonListenerTel2 {
    private final ZhuanjiaDetailActivity1 act;

    ZhuanjiaDetailNewConsultListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

    @Override
    public void onClick(int which, String tag, String bianHao) {
        if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {
            int doctorId = act.doctorId;

            Intent order = new Intent(act, JhTjwzActivityNew.class);
            // This is the only listener here that forwards scanType, sent as i13 together with
            // cooSpId, the doctor id, the detail item and the New source tag.
            order.putExtra("i13", act.scanType);
            order.putExtra("i10", act.cooSpId);
            order.putExtra("i1", doctorId);
            order.putExtra("i9", act.detailItem);
            order.putExtra("i7", "ZhuanjiaDetailActivityNew");
            act.startActivityForResult(order, ConstantUtil.REQUEST_WZ_PAY);
        } else if (tag.equals(act.getResources().getString(
                R.string.dialog_cancle))) {
        }
    }
}
