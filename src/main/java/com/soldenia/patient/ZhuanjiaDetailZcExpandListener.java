/*
 * Shows the full tv_zjdetail_zc2 in place of the short tv_zjdetail_zc and hides the zhankai2
 * trigger, so this expansion happens once.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaDetailZcExpandListener implements View.OnClickListener {
   private final ZhuanjiaDetailActivity1 act;

   ZhuanjiaDetailZcExpandListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

   @Override
   public void onClick(View v) {
      act.tv_zjdetail_zc2.setVisibility(View.VISIBLE);
      act.tv_zjdetail_zc.setVisibility(View.GONE);
      act.zhankai2.setVisibility(View.GONE);
   }
}
