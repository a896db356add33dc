/*
 * Click handler that expands the detail text on ZhuanjiaDetailActivity by swapping the short
 * tv_zjdetail_grjs view for tv_zjdetail_grjs2 and hiding the zhankai control.
 */
package com.soldenia.patient;

import android.view.View;

/**
 * 展开详细信息点击监听
 */
class ExpandDetailClickListener implements View.OnClickListener {

    final ZhuanjiaDetailActivity activity;

    ExpandDetailClickListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tv_zjdetail_grjs2.setVisibility(View.VISIBLE);
        activity.tv_zjdetail_grjs.setVisibility(View.GONE);
        // Hiding the expand control leaves no way back to the short text from this handler.
        activity.zhankai.setVisibility(View.GONE);
    }
}
