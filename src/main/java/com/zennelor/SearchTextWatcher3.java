/*
 * Keeps SelectSpecialist's suggestions in step with typing. Before each change the suggestion list
 * and ff are shown, and each change passes the new text to mSearchAutoAdapter.performFiltering.
 */
package com.zennelor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher3 implements TextWatcher {
    final SelectSpecialist specialist;

    SearchTextWatcher3(SelectSpecialist specialist) {
        this.specialist = specialist;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.specialist.mAutoListView.setVisibility(View.VISIBLE);
        this.specialist.ff.setVisibility(View.VISIBLE);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.specialist.mSearchAutoAdapter.performFiltering(s);
    }
}
