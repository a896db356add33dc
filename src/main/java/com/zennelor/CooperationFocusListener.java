/*
 * When the search field gains focus, the screen switches from its result list to the suggestion
 * list.
 */
package com.zennelor;

import android.view.View;

class CooperationFocusListener implements View.OnFocusChangeListener {
	final CooOpreationSpecialist activity;

	CooperationFocusListener(CooOpreationSpecialist activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does nothing. On gaining focus, the suggestions are refiltered with an
		// empty query, the suggestion list is shown, and the no-data view and result list are
		// hidden.
		if (hasFocus) {
			activity.mSearchAutoAdapter.performFiltering("");
			activity.mAutoListView.setVisibility(View.VISIBLE);
			activity.nodata.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		} 
	}

}
