package com.zennelor;

import android.view.View;

/**
 * Footer tap that requests the next page.
 */
class FragmentLoadMoreClickListener implements View.OnClickListener {
    final SpecialistFragment fragment;

    FragmentLoadMoreClickListener(SpecialistFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.setListFooterLoading();
        SpecialistFragment specialistFragment = this.fragment;
        int i = specialistFragment.which_page;
        // which_page advances to i + 1, and that page is requested.
        specialistFragment.which_page = i + 1;
        specialistFragment.doNetWorkTitle(i + 1);
    }
}
