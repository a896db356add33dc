/*
 * Load-more button handler: switches the footer to loading and advances which_page before
 * requesting it, so page 1 becomes a request for page 2.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaKeshiListViewLoadMoreClickListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListViewActivity activity;

	ZhuanjiaKeshiListViewLoadMoreClickListener(ZhuanjiaKeshiListViewActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		this.activity.setListFooterLoading();
		this.activity.which_page++;
		this.activity.doNetWork(this.activity.which_page);
	}
}
