package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Footer click of the search results: loads the next page.
 */
class CallHandler implements OnClickListener {
	final ZXDocActivityTwwz2 activity;

	CallHandler(ZXDocActivityTwwz2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Pre-increment: which_page advances to the next page, which is then fetched.
		activity.doNetWork(++activity.which_page);
	}
}
