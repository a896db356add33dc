/*
 * Swaps the short tv_zjdetail_grjs for the full tv_zjdetail_grjs2 and hides zhankai, so the full
 * text stays shown afterwards.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaDetailExpandListener implements View.OnClickListener {
   private final ZhuanjiaDetailActivity1 act;

   ZhuanjiaDetailExpandListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

   @Override
   public void onClick(View v) {
      act.tv_zjdetail_grjs2.setVisibility(View.VISIBLE);
      act.tv_zjdetail_grjs.setVisibility(View.GONE);
      act.zhankai.setVisibility(View.GONE);
   }
}
