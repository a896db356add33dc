/*
 * Scroll listener for ZhuanjiaActivity that loads the next page once scrolling stops with the last
 * row in view. onScroll keeps mLastItemVisible current, and onScrollStateChanged reads it together
 * with allLoads and isWelviVex to pick the request.
 */
package com.soldenia.patient;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.soldenia.patient.utils.ToastUtil;

/**
 * 专家列表 ListView 滚动监听
 * 滚动到底部时加载更多数据
 */
class ZhuanjiaActivityScrollListener implements OnScrollListener {

    final ZhuanjiaActivity activity;

    ZhuanjiaActivityScrollListener(ZhuanjiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && activity.mLastItemVisible) {

            // When allLoads is false it shows the footer, advances which_page and calls
            // doNetWorkType if isWelviVex is set, otherwise doNetWork2; when true it only toasts
            // that this is the last item.
            if (!activity.allLoads) {
                activity.setListFooterLoading();
                activity.which_page++;
                if (activity.isWelviVex) {
                    activity.doNetWorkType(activity.which_page);
                } else {
                    activity.doNetWork2(activity.which_page);
                }
            } else {
                ToastUtil.showToastShort("已经是最后一条数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs the final row itself in view: first 10, visible 10, total 20 gives 20 >= 20.
        activity.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
    }
}
