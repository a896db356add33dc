package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

class ZhuanjiaKeshiYqssFooterClick implements OnClickListener {
	final ZhuanjiaKeshiListViewZxthActivity_yqss activity;

	ZhuanjiaKeshiYqssFooterClick(ZhuanjiaKeshiListViewZxthActivity_yqss activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Post-increment: requests the current which_page, then stores the following page number.
		activity.doNetWork(activity.which_page++);
	}
}
