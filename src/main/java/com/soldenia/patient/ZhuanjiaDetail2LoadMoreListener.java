package com.soldenia.patient;

import android.view.View;

class ZhuanjiaDetail2LoadMoreListener implements View.OnClickListener {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2LoadMoreListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(View v) {
      act.setListFooterLoading();
      // Post-increment: the current page is fetched, then which_page points to the next one.
      act.doNetWork(act.which_page++);
   }
}
