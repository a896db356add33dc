package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

class ZXDocActivityHave2FooterClick implements OnClickListener {
	final ZXDocActivityHave2 activity;

	ZXDocActivityHave2FooterClick(ZXDocActivityHave2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Post-increment: requests the current which_page, then stores the next.
		activity.doNetWork(activity.which_page++);
	}

}
