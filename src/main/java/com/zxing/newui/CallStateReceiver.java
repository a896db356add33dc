/*
 * Keeps the suggestion list in front while the search box is edited. Before each change it hides
 * the results and the empty view, and on the change it filters the suggestions by the new text.
 */
package com.zxing.newui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box watcher: every edit filters the suggestions and shows them instead of the results.
 */
class CallStateReceiver implements TextWatcher {
	final ZXDocActivityTwwz2 activity;

	CallStateReceiver(ZXDocActivityTwwz2 activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Runs for every change to the text, deletions included.
		activity.mSearchAutoAdapter.performFiltering(text);
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		activity.mAutoListView.setVisibility(View.VISIBLE);
		activity.nodata.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
