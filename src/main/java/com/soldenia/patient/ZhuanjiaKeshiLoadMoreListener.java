package com.soldenia.patient;

import android.view.View;

class ZhuanjiaKeshiLoadMoreListener implements View.OnClickListener {

    private final ZhuanjiaKeshiListView2Activity activity;

    ZhuanjiaKeshiLoadMoreListener(ZhuanjiaKeshiListView2Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
    	activity.setListFooterLoading();
		// Pre-increment: which_page advances to the next page, which is then fetched.
		activity.doNetWork(++activity.which_page);
    }
}
