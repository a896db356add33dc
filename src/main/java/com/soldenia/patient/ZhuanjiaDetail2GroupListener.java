/*
 * Reacts to a two-button alert. On the confirm tag it opens JhTjwzActivityNew for a result,
 * sending the doctor id, the detail item and a source tag, so the reply comes back under
 * REQUEST_GROUP_PAY.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaDetail2GroupListener implements IAlertDialogButtonListenerTel2 {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2GroupListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(int which, String tag, String bianHao) {
      // Buttons are told apart by comparing tag with the confirm string resource, so the dialog
      // must label them from the same resources; tag must be non-null.
      if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {
         int doctorId = act.docId;

         Intent order = new Intent(act, JhTjwzActivityNew.class);
         order.putExtra("i1", doctorId);
         order.putExtra("i9", act.detailItem);
         order.putExtra("i7", "ZhuanjiaDetailActivityGroup");
         act.startActivityForResult(order, ConstantUtil.REQUEST_GROUP_PAY);
      } else if (tag.equals(act.getResources().getString(
              R.string.dialog_cancle))) {
      }
   }
}
