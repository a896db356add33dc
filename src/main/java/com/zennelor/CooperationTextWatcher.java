/*
 * Keeps the suggestion list in step with typing in the search field.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CooperationTextWatcher implements TextWatcher {
	final CooOpreationSpecialist activity;

	CooperationTextWatcher(CooOpreationSpecialist activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filters on the whole current text, not just the changed range.
		activity.mSearchAutoAdapter.performFiltering(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Runs before each edit, so the suggestion list is already shown, and the no-data view and
		// result list hidden, by the time the new text is filtered.
		activity.mAutoListView.setVisibility(View.VISIBLE);
		activity.nodata.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
