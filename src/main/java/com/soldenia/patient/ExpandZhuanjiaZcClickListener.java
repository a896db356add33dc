/*
 * Click handler that expands the specialty text on ZhuanjiaDetailActivity, showing tv_zjdetail_zc2
 * in place of tv_zjdetail_zc and hiding the zhankai2 control.
 */
package com.soldenia.patient;

import android.view.View;

/**
 * 展开专长点击监听
 */
class ExpandZhuanjiaZcClickListener implements View.OnClickListener {

    final ZhuanjiaDetailActivity activity;

    ExpandZhuanjiaZcClickListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tv_zjdetail_zc2.setVisibility(View.VISIBLE);
        activity.tv_zjdetail_zc.setVisibility(View.GONE);
        // With zhankai2 gone the expanded state cannot be collapsed from here.
        activity.zhankai2.setVisibility(View.GONE);
    }
}
