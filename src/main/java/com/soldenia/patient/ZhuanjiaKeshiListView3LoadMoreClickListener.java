/*
 * Load-more button handler: switches the list footer to loading, then requests the current
 * which_page and leaves it one higher for the next request.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaKeshiListView3LoadMoreClickListener implements android.view.View.OnClickListener {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3LoadMoreClickListener(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		this.activity.setListFooterLoading();
		this.activity.doNetWork(this.activity.which_page++);
	}
}
