/*
 * Footer tap handler for the Cooperation list: it shows the loading footer, then requests a page.
 */
package com.zennelor;

import android.view.View;

class CooperationLoadMoreClickListener implements android.view.View.OnClickListener {
	final CooOpreationSpecialist activity;

	CooperationLoadMoreClickListener(CooOpreationSpecialist activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Post-increment requests the current which_page and then advances the field, e.g. page 2
		// is fetched and the field becomes 3.
		activity.doNetWork(activity.which_page++);
	}
}
