/*
 * When the search box gains focus, this shows the full suggestion list by filtering on an empty
 * string and hides the no-data view and the result list; losing focus changes nothing.
 */
package com.soldenia.patient;

import android.view.View;

class ZhuanjiaKeshiListView3SearchFocusListener implements android.view.View.OnFocusChangeListener {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3SearchFocusListener(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.activity.mSearchAutoAdapter.performFiltering("");
			this.activity.mAutoListView.setVisibility(View.VISIBLE);
			this.activity.nodata.setVisibility(View.GONE);
			this.activity.listView.setVisibility(View.GONE);
		}
	}
}
