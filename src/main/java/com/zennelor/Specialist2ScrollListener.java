/*
 * Scroll pager for OpreationSpecialist2_bak: it tracks when the list nears its end and, when
 * scrolling stops there, loads the next page through doNetWork2.
 */
package com.zennelor;

import android.widget.AbsListView;

class Specialist2ScrollListener implements AbsListView.OnScrollListener {
    final OpreationSpecialist2_bak owner;

    Specialist2ScrollListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging here happens only while allLoads is true, and the footer is set to loading before
        // which_page is incremented.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && owner.mLastItemVisible && owner.allLoads) {
            owner.setListFooterLoading();
            owner.which_page++;
            owner.doNetWork2(owner.which_page);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // This triggers one row early: first 6, 3 visible and 10 total give 9 >= 9, so reaching
        // the second-to-last row is enough.
        owner.mLastItemVisible = (totalItemCount > 0)
                && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
