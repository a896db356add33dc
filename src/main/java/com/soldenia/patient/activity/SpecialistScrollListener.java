/*
 * Load-more paging: onScroll keeps mLastItemVisible current, and when scrolling stops with that
 * flag set, the next ratings page is requested, or a toast is shown once allLoad is true.
 */
package com.soldenia.patient.activity;

import android.widget.AbsListView;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.ToastUtil;

class SpecialistScrollListener implements AbsListView.OnScrollListener {
	final SpecialistDetailActivity activity;
	
	SpecialistScrollListener(SpecialistDetailActivity activity){
		this.activity=activity;
	}
	
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible) {
            if (!activity.allLoad) {
				activity.setListFooterLoading();// 更改状态
				activity.doNetWorkRatings(activity.which_page++); // 开始加载
			} else {
                ToastUtil.showToastShort(activity.getResources().getString(R.string.last_item_show));
            }
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The second-to-last item already counts as the end, for example 10 + 9 >= 20 - 1; an
        // empty list never counts.
        activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
