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
        // Post-increment: which_page 2 requests page 2 and then becomes 3.
        vpSimpleFragmentOpreation.which_page = i + 1;
        vpSimpleFragmentOpreation.doNetWorkTitle(i);
    }
}
