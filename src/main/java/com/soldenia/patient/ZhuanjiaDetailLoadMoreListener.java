package com.soldenia.patient;

import android.view.View;

class ZhuanjiaDetailLoadMoreListener implements View.OnClickListener {
   private final ZhuanjiaDetailActivity1 act;

   ZhuanjiaDetailLoadMoreListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

   @Override
   public void onClick(View v) {
      act.setListFooterLoading();
      // Post-increment: the current page is fetched, then which_page points to the next one.
      act.doNetWork(act.which_page++);
   }
}
