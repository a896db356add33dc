package com.zennelor;

import android.view.View;

/**
 * Footer tap that requests the next page.
 */
class WzLoadMoreClickListener implements View.OnClickListener {
    final VpSimpleFragmentWz fragment;

    WzLoadMoreClickListener(VpSimpleFragmentWz fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.setListFooterLoading();
        // which_page advances by one, and that new page is requested.
        this.fragment.which_page++;
        this.fragment.doNetWorkTitle(this.fragment.which_page);
    }
}
