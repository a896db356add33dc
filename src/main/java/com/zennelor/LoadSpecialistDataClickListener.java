/*
 * Click handler that reloads the first page of both owner lists by calling doNetWork1(1) and then
 * doNetWork2(1).
 */
package com.zennelor;

import android.view.View;

class LoadSpecialistDataClickListener implements View.OnClickListener {
    final OpreationSpecialist2_bak owner;

    LoadSpecialistDataClickListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void onClick(View v) {
        owner.doNetWork1(1);
        owner.doNetWork2(1);
    }
}
