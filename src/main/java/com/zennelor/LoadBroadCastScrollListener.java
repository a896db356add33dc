/*
 * Loads more broadcasts by calling doNetWork when the list stops scrolling with its last item in
 * view.
 */
package com.zennelor;

import android.widget.AbsListView;

class LoadBroadCastScrollListener implements AbsListView.OnScrollListener{
	
	final LoadBroadCastActivity activity;
	
	LoadBroadCastScrollListener(LoadBroadCastActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 判断滚动到底部
			if (activity.broadcastList.size() > 0) {
				// For example, with 20 items, loading starts only when position 19 is the last
				// visible one; an empty list never triggers a load.
				if (view.getLastVisiblePosition() == (activity.broadcastList.size()-1)) {
					activity.doNetWork();
				}
			}
			break;
		}
	}
	
	
}
