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
        VpSimpleFragmentWz vpSimpleFragmentWz = this.fragment;
        int i = vpSimpleFragmentWz.which_page;
        // which_page advances to i + 1, and that page is requested.
        vpSimpleFragmentWz.which_page = i + 1;
        vpSimpleFragmentWz.doNetWorkTitle(i + 1);
    }
}
