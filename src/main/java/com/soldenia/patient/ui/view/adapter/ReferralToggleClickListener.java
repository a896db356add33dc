package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class ReferralToggleClickListener implements View.OnClickListener {
    final int position;


    ReferralToggleClickListener(ReferralAdaptor adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    /**
     * Tapping the selected row leaves p on that row, so the row stays
     * selected.
     */
    public void onClick(View v) {
        if (adapter.p == position) {
            adapter.p = position;
        } else {
            adapter.p = position;
        }
        // Redraws every row so the new selection shows.
        adapter.notifyDataSetChanged();
    }



    final ReferralAdaptor adapter;
}
