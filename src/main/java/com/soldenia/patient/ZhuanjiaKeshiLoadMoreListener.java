package com.soldenia.patient;

import android.view.View;

class ZhuanjiaKeshiLoadMoreListener implements View.OnClickListener {

    private final ZhuanjiaKeshiListView2Activity activity;

    ZhuanjiaKeshiLoadMoreListener(ZhuanjiaKeshiListView2Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
    	activity.setListFooterLoading();
		// Post-increment: the current page is fetched, then which_page points to the next one.
		activity.doNetWork(activity.which_page++);
    }
}
