package com.zennelor;

import android.view.View;

/**
 * Footer tap that requests the next page.
 */
class OperationLoadMoreClickListener implements View.OnClickListener {
    final VpSimpleFragmentOpreation operation;

    OperationLoadMoreClickListener(VpSimpleFragmentOpreation operation) {
        this.operation = operation;
    }

    public void onClick(View view) {
        this.operation.setListFooterLoading();
        VpSimpleFragmentOpreation vpSimpleFragmentOpreation = this.operation;
        int i = vpSimpleFragmentOpreation.which_page;
        // which_page advances to i + 1, and that page is requested.
        vpSimpleFragmentOpreation.which_page = i + 1;
        vpSimpleFragmentOpreation.doNetWorkTitle(i + 1);
    }
}
