/*
 * Keeps the suggestion list in step with the search field: before each edit it shows the
 * suggestions and hides the result list and the empty-state view, and on each change it filters
 * the suggestions by the new text.
 */
package com.zxing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the search suggestions as the search text changes.
 */
class SmzlSearchTextWatcher implements TextWatcher {
	final SmzlActivity activity;

	SmzlSearchTextWatcher(SmzlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filters on the full current text s, not only the changed range.
		activity.mSearchAutoAdapter.performFiltering(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		activity.mAutoListView.setVisibility(View.VISIBLE);
		activity.nodata.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
