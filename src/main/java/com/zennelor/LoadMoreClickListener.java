package com.zennelor;

import android.view.View;

/**
 * Footer tap that requests the next page.
 */
class LoadMoreClickListener implements View.OnClickListener {
    final SpeciaListViewActivity activity;

    LoadMoreClickListener(SpeciaListViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.setListFooterLoading();
        SpeciaListViewActivity speciaListViewActivity = this.activity;
        int i = speciaListViewActivity.which_page;
        // Post-increment: with which_page at 2, page 2 is requested and which_page becomes 3.
        speciaListViewActivity.which_page = i + 1;
        speciaListViewActivity.doNetWork(i);
    }
}
