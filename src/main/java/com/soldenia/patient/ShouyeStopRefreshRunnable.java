/*
 * Stops the pull-to-refresh spinner on ShouyeActivity; run it on the UI thread, since it changes a
 * view.
 */
package com.soldenia.patient;

class ShouyeStopRefreshRunnable implements Runnable {
    final ShouyeActivity activity;

    ShouyeStopRefreshRunnable(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.mPullToRefreshView.setRefreshing(false);
    }
}
