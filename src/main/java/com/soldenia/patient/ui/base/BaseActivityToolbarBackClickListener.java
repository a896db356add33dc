/*
 * Click listener for a toolbar back control that hands every click to the owning BaseActivity's
 * onBackPressed.
 */
package com.soldenia.patient.ui.base;

import android.view.View;

class BaseActivityToolbarBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityToolbarBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
