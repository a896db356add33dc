/*
 * Footer click that only puts OpreationSpecialist's list footer into its loading state; this
 * listener changes no page number.
 */
package com.zennelor;

import android.view.View;

class SpecialistLoadMoreClickListener implements View.OnClickListener {
    final OpreationSpecialist owner;

    SpecialistLoadMoreClickListener(OpreationSpecialist specialist) {
        owner = specialist;
    }

    @Override
    public void onClick(View v) {
        owner.setListFooterLoading();
    }
}
