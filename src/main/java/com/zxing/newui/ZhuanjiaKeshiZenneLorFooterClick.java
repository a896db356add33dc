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
		// Post-increment: doNetWork gets the current which_page, and the field then holds the next
		// page.
		activity.doNetWork(activity.which_page++);
	}
}
