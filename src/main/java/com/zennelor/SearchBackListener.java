/*
 * Makes a back button on the search screen behave like the system back key.
 */
package com.zennelor;

import android.view.View;

class SearchBackListener implements View.OnClickListener{
    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
