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
        // Post-increment: page i is requested and which_page becomes i + 1, e.g. 2 then 3.
        specialistFragment.which_page = i + 1;
        specialistFragment.doNetWorkTitle(i);
    }
}
