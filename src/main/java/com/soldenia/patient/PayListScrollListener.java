/*
 * Scroll listener for MyPayActivity's list that recomputes activity.mLastItemVisible on every
 * scroll event.
 */
package com.soldenia.patient;

import android.widget.AbsListView;

class PayListScrollListener implements AbsListView.OnScrollListener {
	final MyPayActivity activity;
	PayListScrollListener(MyPayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_IDLE){
			if(activity.mLastItemVisible && !activity.allLoad) {
			} 
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last visible row is at most one row from the end: with 20 rows, first 14
		// and 5 visible gives 19 >= 19, even though the last visible index is 18.
		if(totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount -1 ){
			activity.mLastItemVisible = true;
		}else{
			activity.mLastItemVisible = false;
		}
	}
}
