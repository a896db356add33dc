/*
 * Shows the autocomplete list on any touch of its view and returns false, so the touch is not
 * consumed and normal handling continues.
 */
package com.zennelor;

import android.view.MotionEvent;
import android.view.View;

class ShowListOnTouchListener implements View.OnTouchListener {

    final OpreationSpecialist2_bak owner;

    ShowListOnTouchListener(OpreationSpecialist2_bak owner) {
        this.owner = owner;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.mAutoListView.setVisibility(View.VISIBLE);
        return false;
    }
}
