/*
 * Click listener that sends a click on any view to the owning BaseActivity's back-press handling.
 */
package com.soldenia.patient.ui.base;

import android.view.View;

class BaseActivityBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
