/*
 * Runnable that stops the pull-to-refresh spinner by calling setRefreshing(false) on the
 * activity's mPullToRefreshView.
 */
package com.soldenia.patient;

class ShouyeStopRefreshTask implements Runnable {
    final ShouyeActivity2 activity;

    ShouyeStopRefreshTask(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void run() {
        this.activity.mPullToRefreshView.setRefreshing(false);
    }
}
