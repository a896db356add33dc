/*
 * Keeps the suggestion list in step with typing. Before every edit it shows the suggestions and
 * hides the results and no-data views, and on each edit it filters the suggestions by the new
 * text.
 */
package com.zxing.newui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ZXDocActivityHave2TextWatcher implements TextWatcher {
	final ZXDocActivityHave2 activity;

	ZXDocActivityHave2TextWatcher(ZXDocActivityHave2 activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {

		activity.mSearchAutoAdapter.performFiltering(text);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		// This runs for every edit, deletions included, so any change to the field brings the
		// suggestions back.
		activity.mAutoListView.setVisibility(View.VISIBLE);

		activity.nodata.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}
}
