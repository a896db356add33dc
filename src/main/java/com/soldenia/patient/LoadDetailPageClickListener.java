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
        // Pre-increment: which_page advances to the next page, which is then fetched.
        activity.doNetWork(++activity.which_page);
    }
}
