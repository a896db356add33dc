/*
 * Click listener that runs BaseFragmentActivity's back handling and then sets a custom open/close
 * animation pair for that navigation.
 */
package com.soldenia.patient.ui.base;

import android.view.View;

import com.soldenia.patient.R;

class BaseFragmentActivityBackTransitionListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    BaseFragmentActivityBackTransitionListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        // overridePendingTransition applies to the start or finish call just made, so it has to
        // come after onBackPressed.
        activity.overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
}
