package com.soldenia.patient;

import android.widget.AbsListView;

class ZhuanjiaKeshiListViewScrollListener implements android.widget.AbsListView.OnScrollListener {
	final ZhuanjiaKeshiListViewActivity activity;

	ZhuanjiaKeshiListViewScrollListener(ZhuanjiaKeshiListViewActivity act) {
		this.activity = act;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
        // Near-end test, e.g. 0 + 9 >= 10 - 1; false when the list is empty.
        activity.mLastItemVisible = ((paramInt3 > 0) && (paramInt1 + paramInt2 >= paramInt3 - 1));
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        if ((paramInt == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) &&
                (activity.mLastItemVisible) && (activity.allLoad)) {
            activity.setListFooterLoading();
            // Raises the page before the request, matching the load-more button on this screen.
            activity.which_page += 1;
            activity.doNetWork(activity.which_page);
        }
	}
}
