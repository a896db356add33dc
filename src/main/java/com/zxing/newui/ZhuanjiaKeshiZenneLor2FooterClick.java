package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

class ZhuanjiaKeshiZenneLor2FooterClick implements OnClickListener {
	final ZhuanjiaKeshiListViewZxthActivityZenneLor2 activity;

	ZhuanjiaKeshiZenneLor2FooterClick(ZhuanjiaKeshiListViewZxthActivityZenneLor2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Pre-increment: which_page advances to the next page, which is then fetched.
		activity.doNetWork(++activity.which_page);
	}
}
