package com.soldenia.patient;

import android.text.Editable;
import android.view.View;

class ZhuanjiaKeshiListView3SearchTextWatcher implements android.text.TextWatcher {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3SearchTextWatcher(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void afterTextChanged(Editable paramEditable) {
	}

	/**
	 * Runs before every edit, so typing always switches back to suggestions and hides the results.
	 */
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
		this.activity.mAutoListView.setVisibility(View.VISIBLE);
		this.activity.nodata.setVisibility(View.GONE);
		this.activity.listView.setVisibility(View.GONE);
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
		// Filters on the full new text.
		this.activity.mSearchAutoAdapter.performFiltering(paramCharSequence);
	}
}
