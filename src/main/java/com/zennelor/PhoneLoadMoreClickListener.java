/*
 * Footer tap handler for the phone doctor list: it shows the loading footer, then requests a page.
 */
package com.zennelor;

import android.view.View;

class PhoneLoadMoreClickListener implements android.view.View.OnClickListener {
	final ZXDoctorActivityPhone activity;

	PhoneLoadMoreClickListener(ZXDoctorActivityPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();
		// Post-increment sends the current which_page and then advances it, e.g. page 4 is
		// requested and the field becomes 5.
		activity.doNetWork(activity.which_page++);
	}
}
