package com.zxing.activity;

import android.view.View;

/**
 * List footer click: loads the next page.
 */
class SmzlLoadMoreClickListener implements View.OnClickListener {
	final SmzlActivity activity;

	SmzlLoadMoreClickListener(SmzlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Post-increment: the current page is requested, then which_page moves on.
		activity.doNetWork(activity.which_page++);// 加载
	}
}
