/*
 * Click listener for a title-bar back control that hands every click to the owning BaseActivity's
 * onBackPressed.
 */
package com.soldenia.patient.ui.base;

import android.view.View;

class BaseActivityTitleBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityTitleBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
