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
        // Post-increment: page i is requested and which_page becomes i + 1, e.g. 2 then 3.
        vpSimpleFragmentOpreation_yqss.which_page = i + 1;
        vpSimpleFragmentOpreation_yqss.doNetWorkTitle(i);
    }
}
