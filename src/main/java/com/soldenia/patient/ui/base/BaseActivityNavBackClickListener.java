/*
 * Click listener for a navigation back control that hands every click to the owning BaseActivity's
 * onBackPressed.
 */
package com.soldenia.patient.ui.base;

import android.view.View;

class BaseActivityNavBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityNavBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
