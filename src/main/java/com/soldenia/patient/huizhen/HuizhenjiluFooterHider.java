/*
 * Runnable that sets the activity's ll_hz_footer1 to GONE when run, so it takes no layout space.
 */
package com.soldenia.patient.huizhen;

import android.view.View;

class HuizhenjiluFooterHider implements Runnable {

    HuizhenjiluFooterHider(HuizhenjiluActivity activity_) {
        activity = activity_;
    }

    final HuizhenjiluActivity activity;

    @Override
    public void run() {
        activity.ll_hz_footer1.setVisibility(View.GONE);
    }
}
