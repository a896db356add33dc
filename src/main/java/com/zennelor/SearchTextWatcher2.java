/*
 * Drives the specialist screen's autocomplete list: the list becomes visible before any text
 * change, and each new text is passed to the search adapter's performFiltering.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {

    final OpreationSpecialist2_bak owner;

    SearchTextWatcher2(OpreationSpecialist2_bak owner) {
        this.owner = owner;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.mSearchAutoAdapter.performFiltering(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.mAutoListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
