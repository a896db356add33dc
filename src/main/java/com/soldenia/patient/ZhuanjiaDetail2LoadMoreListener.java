package com.soldenia.patient;

import android.view.View;

class ZhuanjiaDetail2LoadMoreListener implements View.OnClickListener {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2LoadMoreListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(View v) {
      act.setListFooterLoading();
      // Pre-increment: which_page advances to the next page, which is then fetched.
      act.doNetWork(++act.which_page);
   }
}
