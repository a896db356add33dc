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
		// Pre-increment: which_page advances to the next page, which is then fetched.
		activity.doNetWork(++activity.which_page);
	}
}
