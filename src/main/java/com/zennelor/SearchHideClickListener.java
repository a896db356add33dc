/*
 * Click handler that hides OpreationSpecialist's search suggestion list and its ff view.
 */
package com.zennelor;

import android.view.View;

class SearchHideClickListener implements View.OnClickListener {
    final OpreationSpecialist owner;

    SearchHideClickListener(OpreationSpecialist specialist) {
        owner = specialist;
    }

    @Override
    public void onClick(View v) {
        owner.mAutoListView.setVisibility(View.GONE);
        owner.ff.setVisibility(View.GONE);
    }
}
