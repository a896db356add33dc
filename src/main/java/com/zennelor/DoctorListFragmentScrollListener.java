/*
 * Infinite scrolling for the doctor list fragment. onScroll records whether the end of the list is
 * on screen, and onScrollStateChanged loads the next page once scrolling stops there.
 */
package com.zennelor;

import android.widget.AbsListView;

class DoctorListFragmentScrollListener implements AbsListView.OnScrollListener {

    final DoctorListFragment fragment;

    DoctorListFragmentScrollListener(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling is idle, the end was visible at the last onScroll and allLoad
        // is set. The pre-increment stores the next page number before requesting it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && fragment.mLastItemVisible
                && fragment.allLoad) {
            fragment.setListFooterLoading();
            fragment.doNetWorkTitle(++fragment.which_page);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: 20 items, first visible 12 and 7 visible gives 19 >= 19, so this is already
        // true one row before the end. An empty list never counts.
        fragment.mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
