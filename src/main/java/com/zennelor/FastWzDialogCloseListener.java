/*
 * Click handler that dismisses whichever dialog FastWzActivity's dialog field holds at click time.
 */
package com.zennelor;

import android.view.View;

class FastWzDialogCloseListener implements View.OnClickListener {

    final FastWzActivity activity;

    FastWzDialogCloseListener(FastWzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
