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
        // which_page advances by one, and that new page is requested.
        this.operation.which_page++;
        this.operation.doNetWorkTitle(this.operation.which_page);
    }
}
