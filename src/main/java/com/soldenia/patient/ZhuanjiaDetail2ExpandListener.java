/*
 * Swaps the short text view tv_zjdetail_grjs for the full tv_zjdetail_grjs2 and hides the zhankai
 * trigger, so the expansion happens once.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaDetail2ExpandListener implements View.OnClickListener {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2ExpandListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(View v) {
      act.tv_zjdetail_grjs2.setVisibility(View.VISIBLE);
      act.tv_zjdetail_grjs.setVisibility(View.GONE);
      act.zhankai.setVisibility(View.GONE);
   }
}
