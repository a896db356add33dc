/*
 * Drives paging for the activity's list. onScroll records whether the list end is in view, and
 * onScrollStateChanged reads that flag when scrolling stops to request the next page.
 */
package com.soldenia.patient;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ZhuanjiaDetail2ScrollListener implements AbsListView.OnScrollListener {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2ScrollListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Loads only when the list is idle, the end was last seen and allLoad is true.
      if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
              && act.mLastItemVisible && act.allLoad) {
         act.setListFooterLoading();
         // Pre-increment: page 1 becomes 2 before doNetWork fetches it.
         act.doNetWork(++act.which_page);
      }

   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {
      // Example: first 10, visible 8, total 19 gives 18 >= 18, so true; an empty list is always
      // false.
      act.mLastItemVisible = totalItemCount > 0
              && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
   }
}
