/*
 * Footer tap handler for the doctor list: it shows the loading footer, then requests the next
 * title page.
 */
package com.zennelor;

import android.view.View;

class DoctorListLoadMoreClickListener implements android.view.View.OnClickListener{
	
	final DoctorListFragment fragment;
	DoctorListLoadMoreClickListener(DoctorListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.setListFooterLoading();
		// Pre-increment advances which_page first and requests the new value, e.g. 2 becomes 3 and
		// page 3 is fetched.
		fragment.doNetWorkTitle(++fragment.which_page);
	}
}
