package com.soldenia.patient;

import android.widget.AbsListView;

class ZhuanjiaKeshiListView5ScrollListener implements android.widget.AbsListView.OnScrollListener {
	final ZhuanjiaKeshiListView5Activity activity;

	ZhuanjiaKeshiListView5ScrollListener(ZhuanjiaKeshiListView5Activity act) {
		this.activity = act;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
		// Near-end test, e.g. 12 + 7 >= 20 - 1; an empty list never counts.
		this.activity.mLastItemVisible = ((paramInt3 > 0) && (paramInt1 + paramInt2 >= paramInt3 - 1));
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		// Fetches only when scrolling stops near the end and allLoad is true.
		if ((paramInt == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.activity.mLastItemVisible) && (this.activity.allLoad)) {
			this.activity.setListFooterLoading();
			this.activity.doNetWork(this.activity.which_page++);
		}
	}
}
