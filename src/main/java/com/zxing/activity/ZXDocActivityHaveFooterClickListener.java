package com.zxing.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 加载更多显示List按钮的点击事件
 *
 */
class ZXDocActivityHaveFooterClickListener implements OnClickListener {

	final ZXDocActivityHave owner ;

	ZXDocActivityHaveFooterClickListener(ZXDocActivityHave owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void onClick(View v) {
		owner.setListFooterLoading() ;
		// Requests page which_page, then advances it; e.g. 2 loads page 2 and leaves 3.
		owner.doNetWork(owner.which_page++) ; 
	}

}
