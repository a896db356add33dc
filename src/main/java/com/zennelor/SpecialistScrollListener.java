/*
 * Scroll listener for OpreationSpecialist: it records when the list nears its end and, when
 * scrolling stops there while allLoad is true, sets the footer to loading.
 */
package com.zennelor;

import android.widget.AbsListView;

class SpecialistScrollListener implements AbsListView.OnScrollListener {
    final OpreationSpecialist owner;

    SpecialistScrollListener(OpreationSpecialist specialist) {
        owner = specialist;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the footer state changes here, with no page increment or request.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && owner.mLastItemVisible && owner.allLoad) {
            owner.setListFooterLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // This is true one row before the end: first 5, 4 visible and 10 total give 9 >= 9. An
        // empty list gives false.
        owner.mLastItemVisible = (totalItemCount > 0)
                && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
