/*
 * Click listener that sends a click on any view to the owning BaseFragmentActivity's back-press
 * handling, with no extra animation.
 */
package com.soldenia.patient.ui.base;

import android.view.View;

class BaseFragmentActivityBackClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    BaseFragmentActivityBackClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
