/*
 * Endless-scroll loader for the MyOrder list. onScroll records whether the last row is on screen.
 * When scrolling stops there, the next page is fetched unless allLoads says no pages remain.
 */
package com.zennelor;

import android.widget.AbsListView;

import com.soldenia.patient.utils.ToastUtil;

class OrderListScrollListener implements AbsListView.OnScrollListener {
    final MyOrder owner;

    OrderListScrollListener(MyOrder order) {
        owner = order;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && owner.mLastItemVisible) {
            if (!owner.allLoads) {
                // The footer switches to loading before the page number goes up, so doNetWorkList
                // receives the next page.
                owner.setListFooterLoading();
                owner.which_page++;
                owner.doNetWorkList(owner.which_page);
            } else {
                // Shows a short toast saying that the last record has been reached.
                ToastUtil.showToastShort("已经是最后一条数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // This is true once the final row is in view: first 7, 3 visible and 10 total give 10 >=
        // 10. An empty list never counts as scrolled to its end.
        owner.mLastItemVisible = (totalItemCount > 0)
                && (firstVisibleItem + visibleItemCount >= totalItemCount);
    }
}
