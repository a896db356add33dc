/*
 * Runnable that, when run, hides the activity's ll_hz_footer1 view with View.GONE, removing it
 * from layout.
 */
package com.soldenia.patient.huizhen;

import android.view.View;

/**
 * 隐藏 footer1
 */
class HuizhenjiluFooterHideTask implements Runnable {

    HuizhenjiluFooterHideTask(HuizhenjiluActivity activity_) {
        activity = activity_;
    }

    final HuizhenjiluActivity activity;

    @Override
    public void run() {
        activity.ll_hz_footer1.setVisibility(View.GONE);
    }
}
