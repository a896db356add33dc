/*
 * Another click handler that closes FastWzActivity's dialog. It reads the field when clicked, not
 * when the listener is built.
 */
package com.zennelor;

import android.view.View;

class FastWzDismissClickListener implements View.OnClickListener {

    final FastWzActivity activity;

    FastWzDismissClickListener(FastWzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
