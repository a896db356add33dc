/*
 * On any dialog button, reads the cached user's id and the activity's doctorId and passes both,
 * with a fixed 0, to doNetWorkGoToWhere.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class ZhuanjiaDetailGoToWhereListener2 implements DialogInterface.OnClickListener {
   private final ZhuanjiaDetailActivity1 act;

   ZhuanjiaDetailGoToWhereListener2(ZhuanjiaDetailActivity1 act) { this.act = act; }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      int myId = CacheUtil.getUser().getId();
      int doctorId = act.doctorId;
      act.doNetWorkGoToWhere(myId, doctorId, 0);
   }
}
