/*
 * Ties mAutoListView to typing in the search box. The list is made visible before each change, and
 * the adapter filters by the new text during the change.
 */
package com.soldenia.patient;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ZhuanjiaSearchTextWatcher implements TextWatcher {
    final ZhuanjiaActivity activity;

    ZhuanjiaSearchTextWatcher(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // arg0 is the whole current text, so the filter uses the full query, not only the changed
        // span.
        this.activity.mSearchAutoAdapter.performFiltering(arg0);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        this.activity.mAutoListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
