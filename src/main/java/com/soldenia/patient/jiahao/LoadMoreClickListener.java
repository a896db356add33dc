/*
 * Requests the next page when the list footer is tapped: the footer shows loading, which_page is
 * incremented first, and doNetWorkJh fetches that new page.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

/**
 * JhFuwucenterActivity3.java 点击加载更多的触发事件
 */
class LoadMoreClickListener implements View.OnClickListener {
    final JhFuwucenterActivity3 activity;

    LoadMoreClickListener(JhFuwucenterActivity3 a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.setListFooterLoading();
        activity.which_page += 1;
        activity.doNetWorkJh(activity.which_page);
    }

}
