/*
 * On a dialog button press, sends the cached user's id and the activity's docId, with a fixed 0,
 * to doNetWorkGoToWhere.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class ZhuanjiaDetail2GoToWhereListener implements DialogInterface.OnClickListener {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2GoToWhereListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      int myId = CacheUtil.getUser().getId();
      int doctorId = act.docId;
      act.doNetWorkGoToWhere(myId, doctorId, 0);
   }
}
