/*
 * Scroll listener that loads further ratings pages. onScroll records whether the end of the list
 * is near, and when scrolling comes to rest with that flag set and allLoad false it runs the same
 * steps as the footer tap: footer to loading, which_page incremented, doNetWork for the new page.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

class RatingsListScrollListener implements AbsListView.OnScrollListener {
	final MyRatingsListViewActivity activity;
	RatingsListScrollListener(MyRatingsListViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_IDLE){
			if(activity.mLastItemVisible && !activity.allLoad) {
				//加载下一页
				activity.setListFooterLoading();
				activity.which_page++;
				activity.doNetWork(activity.which_page);
			} 
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With 10 rows, first 6 and 3 visible gives 9 >= 9, so the flag turns on while one row is
		// still below the screen; an empty list never sets it.
		if(totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount -1 ){
			activity.mLastItemVisible = true;
		}else{
			activity.mLastItemVisible = false;
		}
	}
}
