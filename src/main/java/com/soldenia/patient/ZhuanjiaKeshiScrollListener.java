/*
 * Fetches further pages of the activity's list when the user stops scrolling near its end.
 * onScroll keeps mLastItemVisible current, and onScrollStateChanged acts on it at idle.
 */
package com.soldenia.patient;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.soldenia.patient.utils.ToastUtil;

class ZhuanjiaKeshiScrollListener implements OnScrollListener {

    private final ZhuanjiaKeshiListView2Activity activity;

    ZhuanjiaKeshiScrollListener(ZhuanjiaKeshiListView2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && activity.mLastItemVisible) {
        	// allLoad decides between requesting the next page and telling the user there is
        	// nothing more.
        	if(activity.allLoad) {
        		activity.setListFooterLoading();
        		activity.doNetWork(++activity.which_page);
        	}else{
        		// A short toast is shown each time the list settles at its end while allLoad is
        		// false.
        		ToastUtil.showToastShort("已经是最后一条数据");
        	}
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first 0, visible 6, total 7 gives 6 >= 6, so true; with no items it stays
        // false.
        activity.mLastItemVisible = (totalItemCount > 0)
                && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
