package com.soldenia.patient;

import android.widget.AbsListView;

class ZhuanjiaKeshiListView4ScrollListener implements android.widget.AbsListView.OnScrollListener {
	final ZhuanjiaKeshiListView4Activity activity;

	ZhuanjiaKeshiListView4ScrollListener(ZhuanjiaKeshiListView4Activity act) {
		this.activity = act;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
		// Near-end test, e.g. first 12 + visible 7 >= total 20 - 1; false for an empty list.
		this.activity.mLastItemVisible = ((paramInt3 > 0) && (paramInt1 + paramInt2 >= paramInt3 - 1));
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		// Requests more only when idle, near the end, and allLoad is true.
		if ((paramInt == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.activity.mLastItemVisible) && (this.activity.allLoad)) {
			this.activity.setListFooterLoading();
			this.activity.doNetWork(this.activity.which_page++);
		}
	}
}
