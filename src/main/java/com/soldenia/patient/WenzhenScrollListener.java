/*
 * Pages the order list on scroll. onScroll stores in mLastItemVisible1 whether the last row is in
 * view. onScrollStateChanged reads that flag when scrolling stops and requests the next page for
 * the current is_choose value.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

import com.soldenia.patient.utils.ToastUtil;

class WenzhenScrollListener implements AbsListView.OnScrollListener {
    final WenzhenActivity activity;

    WenzhenScrollListener(WenzhenActivity wenzhenActivity) {
        this.activity = wenzhenActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More is loaded only when scrolling stops with the last row in view.
        if (scrollState == SCROLL_STATE_IDLE && this.activity.mLastItemVisible1) {
            // Once allLoad1 is set, reaching the end shows a short toast instead of sending a
            // request.
            if (this.activity.allLoad1) {
                ToastUtil.showToastShort("已经是最后一条数据");
                return;
            }
            this.activity.setListFooterLoading();
            this.activity.which_page1++;
            // Values other than 0, 3 or 2 send no request, yet which_page1 has already advanced.
            if (this.activity.is_choose == 0) {
                this.activity.doNetWorkRunning(this.activity.which_page1);
            } else if (this.activity.is_choose == 3) {
                this.activity.doNetWorkFinish(this.activity.which_page1);
            } else if (this.activity.is_choose == 2) {
                this.activity.doNetWorkCancel(this.activity.which_page1);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean lastItemVisible;
        // The end counts only when the last row itself shows: with 20 rows, first 5 and 15 visible
        // gives 20, so true; first 4 gives 19, so false.
        if (totalItemCount <= 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            lastItemVisible = false;
        } else {
            lastItemVisible = true;
        }
        this.activity.mLastItemVisible1 = lastItemVisible;
    }
}
