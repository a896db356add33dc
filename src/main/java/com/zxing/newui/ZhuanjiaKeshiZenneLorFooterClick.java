package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

class ZhuanjiaKeshiZenneLorFooterClick implements OnClickListener {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor activity;

	ZhuanjiaKeshiZenneLorFooterClick(ZhuanjiaKeshiListViewZxthActivityZenneLor activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Pre-increment: which_page advances to the next page, which is then fetched.
		activity.doNetWork(++activity.which_page);
	}
}
