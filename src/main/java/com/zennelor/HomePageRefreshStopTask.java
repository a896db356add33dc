/*
 * Runnable that stops the home page's pull-to-refresh spinner by calling setRefreshing(false) on
 * mPullToRefreshView.
 */
package com.zennelor;

class HomePageRefreshStopTask implements Runnable {

    final HomePage page;

    HomePageRefreshStopTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.mPullToRefreshView.setRefreshing(false);
    }
}
