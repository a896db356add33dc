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
        // Post-increment: which_page 2 requests page 2 and then becomes 3.
        vpSimpleFragmentWz.which_page = i + 1;
        vpSimpleFragmentWz.doNetWorkTitle(i);
    }
}
