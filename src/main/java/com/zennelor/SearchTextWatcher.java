/*
 * Watches OpreationSpecialist's search box. Before each edit it swaps the result list and no-data
 * view for the suggestion list. On each edit it filters the suggestions by the new text.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final OpreationSpecialist owner;

    SearchTextWatcher(OpreationSpecialist specialist) {
        owner = specialist;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering uses the full current text s, not only the changed span.
        owner.mSearchAutoAdapter.performFiltering(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.mAutoListView.setVisibility(View.VISIBLE);
        owner.ff.setVisibility(View.VISIBLE);
        owner.nodata.setVisibility(View.GONE);
        owner.listView.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
