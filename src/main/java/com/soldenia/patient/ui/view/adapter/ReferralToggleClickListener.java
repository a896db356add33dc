package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class ReferralToggleClickListener implements View.OnClickListener {
    final int position;


    ReferralToggleClickListener(ReferralAdaptor adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    /**
     * Tapping the selected row resets p to 0. Since 0 is also a row index, row 0 stays
     * selected.
     */
    public void onClick(View v) {
        if (adapter.p == position) {
            adapter.p = 0;
        } else {
            adapter.p = position;
        }
        // Redraws every row so the new selection shows.
        adapter.notifyDataSetChanged();
    }



    final ReferralAdaptor adapter;
}
