/*
 * Footer click handler on ZhuanjiaActivity2 that shows the loading footer, advances which_page by
 * one and requests that page through doNetWork2.
 */
package com.soldenia.patient;

import android.view.View;

/**
 * 底部加载更多点击监听器
 */
class LoadNextPageClickListener implements View.OnClickListener {

    final ZhuanjiaActivity2 activity;

    LoadNextPageClickListener(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setListFooterLoading();
        // Incremented before the call, so a list showing page 1 requests page 2.
        activity.which_page++;
        activity.doNetWork2(activity.which_page);
    }
}
