package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 列表底部“点击加载”
 */
class FooterClickListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    FooterClickListener(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // "Click to load" after a failed load: the footer shows loading and the request is sent again.
        activity.showFooterLoading();
        activity.loadMoreMessages();
    }
}
