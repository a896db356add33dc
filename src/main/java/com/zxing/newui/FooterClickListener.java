/*
 * Handles taps on the list footer: it shows the footer's loading state, then requests the next
 * page using the pre-incremented page counter.
 */
package com.zxing.newui;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final ZhuanjiaKeshiListViewZxthActivity activity;
	FooterClickListener(ZhuanjiaKeshiListViewZxthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		activity.doNetWork(++activity.which_page);
	}
}
