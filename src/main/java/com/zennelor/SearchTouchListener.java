/*
 * Touch listener that shows the suggestion list and the ff view whenever the search box is
 * touched.
 */
package com.zennelor;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final OpreationSpecialist owner;

    SearchTouchListener(OpreationSpecialist specialist) {
        owner = specialist;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.mAutoListView.setVisibility(View.VISIBLE);
        owner.ff.setVisibility(View.VISIBLE);
        // Returning false leaves the event unconsumed, so the view still gets focus and its own
        // touch handling.
        return false;
    }
}
