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
        // which_page advances by one, and that new page is requested.
        this.operation.which_page++;
        this.operation.doNetWorkTitle(this.operation.which_page);
    }
}
