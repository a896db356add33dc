/*
 * Pages SpecialistFragment's list: onScroll records in the fragment's mLastItemVisible whether the
 * end is in view, and onScrollStateChanged acts on that flag once scrolling stops, either loading
 * more or, when allLoad is set, showing a toast.
 */
package com.zennelor;

import android.widget.AbsListView;

import com.soldenia.patient.utils.ToastUtil;

class FragmentLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final SpecialistFragment fragment;

    FragmentLoadMoreScrollListener(SpecialistFragment fragment) {
        this.fragment = fragment;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end counts as reached one row early: with 20 items and rows 11 to 18 shown, 11 + 8 =
        // 19 ≥ 19. An empty list never sets the flag.
        this.fragment.mLastItemVisible = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE)
            if (this.fragment.mLastItemVisible) {
                if (!this.fragment.allLoad) {
                    this.fragment.setListFooterLoading();
                    // which_page advances by one, and that new page is requested.
                    this.fragment.which_page++;
                    this.fragment.doNetWorkTitle(this.fragment.which_page);
                } else {
                    ToastUtil.showToastShort("已经是最后一条数据");
                }
            }
    }
}
