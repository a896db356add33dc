package com.zxing.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 加载更多显示List按钮的点击事件
 */
class DoctorDetialFooterClickListener implements OnClickListener {

	final DoctorDetialActivity owner ;

	DoctorDetialFooterClickListener(DoctorDetialActivity owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void onClick(View v) {
		owner.setListFooterLoading() ;
		// Pre-increment: which_page advances to the next page, which is then fetched.
		owner.doNetWork(++owner.which_page) ; 
	}

}
