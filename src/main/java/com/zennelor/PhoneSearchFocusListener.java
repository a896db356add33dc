/*
 * When the phone screen's search field gains focus, the result list is replaced by the suggestion
 * list.
 */
package com.zennelor;

import android.view.View;

class PhoneSearchFocusListener implements View.OnFocusChangeListener {
	final ZXDoctorActivityPhone activity;

	PhoneSearchFocusListener(ZXDoctorActivityPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus loss is ignored. On focus gain, suggestions are refiltered with an empty query and
		// shown, while the no-data view and result list are hidden.
		if (hasFocus) {
			activity.mSearchAutoAdapter.performFiltering("");
			activity.mAutoListView.setVisibility(View.VISIBLE);
			activity.nodata.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		} 
	}

}
