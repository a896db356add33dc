package com.soldenia.patient;

import android.view.View;

/**
 * 加载更多点击事件监听
 */
class LoadDetailPageClickListener implements View.OnClickListener {

    final ZhuanjiaDetailActivity activity;

    LoadDetailPageClickListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setListFooterLoading();
        // Post-increment: requests the current page, then advances, e.g. requests 2 and leaves
        // which_page at 3.
        activity.doNetWork(activity.which_page++);
    }
}
