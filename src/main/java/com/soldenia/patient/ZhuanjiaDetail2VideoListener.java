/*
 * On the confirm tag, launches JhTjwzActivityNew for a result with docId, detailItem and the Video
 * source tag.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.utils.ConstantUtil;

class ZhuanjiaDetail2VideoListener implements IAlertDialogButtonListenerTel2 {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2VideoListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(int which, String tag, String bianHao) {
      if (tag.equals(act.getResources().getString(R.string.dialog_confirm))) {
         int doctorId = act.docId;

         Intent order = new Intent(act, JhTjwzActivityNew.class);
         order.putExtra("i1", doctorId);
         order.putExtra("i9", act.detailItem);
         order.putExtra("i7", "ZhuanjiaDetailActivityVideo");
         // The reply is told apart by REQUEST_VIDEO_PAY; the cancel tag and any other tag start
         // nothing.
         act.startActivityForResult(order, ConstantUtil.REQUEST_VIDEO_PAY);
      } else if (tag.equals(act.getResources().getString(
              R.string.dialog_cancle))) {
      }
   }
}
