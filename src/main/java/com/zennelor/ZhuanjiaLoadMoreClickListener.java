/*
 * Footer tap handler for the expert list: it shows the loading footer, then requests the next
 * page.
 */
package com.zennelor;

import android.view.View;

class ZhuanjiaLoadMoreClickListener implements android.view.View.OnClickListener {
	final ZhuanjiaAndDocListActivity activity;

	ZhuanjiaLoadMoreClickListener(ZhuanjiaAndDocListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Pre-increment bumps which_page before the request, e.g. 2 becomes 3 and page 3 is
		// loaded.
		activity.doNetWork(++activity.which_page);
	}
}
