/*
 * Footer click for the OpreationSpecialist2_bak list: it shows the loading footer, moves to the
 * next page and fetches it through doNetWork2, with no allLoads check.
 */
package com.zennelor;

import android.view.View;

class Specialist2LoadMoreClickListener implements View.OnClickListener {
    final OpreationSpecialist2_bak owner;

    Specialist2LoadMoreClickListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void onClick(View v) {
        owner.setListFooterLoading();
        owner.which_page++;
        owner.doNetWork2(owner.which_page);
    }
}
