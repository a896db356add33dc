/*
 * On a footer click, shows the loading footer and asks SpeciaListViewActivity for more rows.
 */
package com.zennelor;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final SpeciaListViewActivity activity;

    LoadMoreClickListener(SpeciaListViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.setListFooterLoading();
        // The post-increment sends the current which_page, then advances the counter.
        this.activity.doNetWork(this.activity.which_page++);
    }
}
