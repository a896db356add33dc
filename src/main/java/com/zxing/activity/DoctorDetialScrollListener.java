/*
 * Infinite scrolling for DoctorDetialActivity: onScroll records whether the list end is visible,
 * and when scrolling stops onScrollStateChanged loads the next page if allLoad also holds.
 */
package com.zxing.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 滑动停止时判断是否显示最后一行
 */
class DoctorDetialScrollListener implements OnScrollListener {

	final DoctorDetialActivity owner ;

	DoctorDetialScrollListener(DoctorDetialActivity owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scroll) {
		if(scroll == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && owner.mLastItemVisible && owner.allLoad){
			owner.setListFooterLoading() ;
			// Pre-increment, so a which_page of 1 requests page 2.
			owner.doNetWork(++owner.which_page) ; 
		}
	}

	/**
	 * Being within one row of the end counts: 20 items, first 15 and 4 visible gives 19 >= 19, so
	 * true.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		//判断是否需要加载下页  
		owner.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1) ? true : false;
	}

}
