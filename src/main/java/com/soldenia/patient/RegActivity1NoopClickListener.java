/*
 * Click handler that does nothing; registering it still marks the view as clickable.
 */
package com.soldenia.patient;

import android.view.View;

class RegActivity1NoopClickListener implements View.OnClickListener {
    final RegActivity1 activity;

    RegActivity1NoopClickListener(RegActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Noop
    }
}
