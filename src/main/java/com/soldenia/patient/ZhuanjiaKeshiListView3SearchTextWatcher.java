/*
 * Keeps the search suggestions in step with typing in the search box. Before each edit the
 * suggestion list is shown and the no-data and result views are hidden, and each change filters
 * the suggestions on the new text.
 */
package com.soldenia.patient;

import android.text.Editable;
import android.view.View;

class ZhuanjiaKeshiListView3SearchTextWatcher implements android.text.TextWatcher {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3SearchTextWatcher(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.activity.mAutoListView.setVisibility(View.VISIBLE);
		this.activity.nodata.setVisibility(View.GONE);
		this.activity.listView.setVisibility(View.GONE);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.activity.mSearchAutoAdapter.performFiltering(s);
	}
}
