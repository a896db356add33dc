/*
 * Opens JhTjwzActivityNew for a result on the confirm tag. The intent carries docId, detailItem
 * and the Phone source tag.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaDetail2PhoneListener implements IAlertDialogButtonListenerTel2 {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2PhoneListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(int which, String tag, String bianHao) {
      if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {
         int doctorId = act.docId;

         Intent order = new Intent(act, JhTjwzActivityNew.class);
         order.putExtra("i1", doctorId);
         order.putExtra("i9", act.detailItem);
         order.putExtra("i7", "ZhuanjiaDetailActivityPhone");
         // REQUEST_PHONE_PAY marks the reply for the activity's result handling; any tag other
         // than confirm starts nothing.
         act.startActivityForResult(order, ConstantUtil.REQUEST_PHONE_PAY);
      } else if (tag.equals(act.getResources().getString(
              R.string.dialog_cancle))) {
      }
   }
}
