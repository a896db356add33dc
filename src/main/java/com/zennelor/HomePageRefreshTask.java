/*
 * Home page refresh: it calls doNetWorkService, doNetWorkImgLunbo and doNetWorkMyFlipper in that
 * order, then clears the swipe layout's refreshing state.
 */
package com.zennelor;

class HomePageRefreshTask implements Runnable {

    final HomePage page;

    HomePageRefreshTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.doNetWorkService();
        page.doNetWorkImgLunbo();
        page.doNetWorkMyFlipper();
        // The spinner is cleared as soon as the three calls return, without waiting on their
        // results.
        page.mSwipeLayout.setRefreshing(false);
    }
}
