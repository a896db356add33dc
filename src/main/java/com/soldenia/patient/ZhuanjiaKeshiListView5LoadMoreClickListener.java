/*
 * Load-more button handler: switches the list footer to loading, then requests the current
 * which_page and leaves it one higher for the next request.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaKeshiListView5LoadMoreClickListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListView5Activity activity;

	ZhuanjiaKeshiListView5LoadMoreClickListener(ZhuanjiaKeshiListView5Activity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		this.activity.setListFooterLoading();
		this.activity.doNetWork(this.activity.which_page++);
	}
}
