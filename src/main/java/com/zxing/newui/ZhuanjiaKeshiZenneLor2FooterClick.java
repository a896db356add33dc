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
		// Post-increment passes the current which_page to doNetWork and leaves the field one
		// higher for the next load.
		activity.doNetWork(activity.which_page++);
	}
}
