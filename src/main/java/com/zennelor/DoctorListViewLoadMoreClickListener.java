/*
 * Load-more button for DoctorListViewActivity. It shows the footer loading state, then requests
 * page which_page and advances the counter afterwards, as the activity's scroll listener also
 * does.
 */
package com.zennelor;

import android.view.View;

class DoctorListViewLoadMoreClickListener implements View.OnClickListener {

    final DoctorListViewActivity activity;

    DoctorListViewLoadMoreClickListener(DoctorListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.setListFooterLoading();
        activity.doNetWorkAll(activity.which_page++);
    }

}
