package com.zennelor;

import android.view.View;

/**
 * Footer tap that requests the next page.
 */
class YqssLoadMoreClickListener implements View.OnClickListener {
    final VpSimpleFragmentOpreation_yqss operation;

    YqssLoadMoreClickListener(VpSimpleFragmentOpreation_yqss operation) {
        this.operation = operation;
    }

    public void onClick(View view) {
        this.operation.setListFooterLoading();
        VpSimpleFragmentOpreation_yqss vpSimpleFragmentOpreation_yqss = this.operation;
        int i = vpSimpleFragmentOpreation_yqss.which_page;
        // which_page advances to i + 1, and that page is requested.
        vpSimpleFragmentOpreation_yqss.which_page = i + 1;
        vpSimpleFragmentOpreation_yqss.doNetWorkTitle(i + 1);
    }
}
