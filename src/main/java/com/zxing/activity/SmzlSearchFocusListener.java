package com.zxing.activity;

import android.view.View;

/**
 * Shows the search suggestion list when the search field gains focus.
 */
class SmzlSearchFocusListener implements View.OnFocusChangeListener {
	final SmzlActivity activity;

	SmzlSearchFocusListener(SmzlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {//获取焦点
			// An empty filter starts the suggestions from no typed text.
			activity.mSearchAutoAdapter.performFiltering("");
			// Suggestions replace the results and the empty-state view. Losing focus changes
			// nothing.
			activity.mAutoListView.setVisibility(View.VISIBLE);
			activity.nodata.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
		}
	}
}
