/*
 * Shows the full tv_zjdetail_zc2 in place of the short tv_zjdetail_zc and hides the zhankai2
 * trigger, so this expansion happens once.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaDetail2ZcExpandListener implements View.OnClickListener {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2ZcExpandListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(View v) {
      act.tv_zjdetail_zc2.setVisibility(View.VISIBLE);
      act.tv_zjdetail_zc.setVisibility(View.GONE);
      act.zhankai2.setVisibility(View.GONE);
   }
}
