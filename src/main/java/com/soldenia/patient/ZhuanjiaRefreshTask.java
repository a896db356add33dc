/*
 * Runnable for pull-to-refresh on the expert list. It reloads from page 1 through one of two
 * request methods, then stops the swipe spinner.
 */
package com.soldenia.patient;

class ZhuanjiaRefreshTask implements Runnable {
    final ZhuanjiaActivity activity;

    ZhuanjiaRefreshTask(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void run() {
        // Both branches restart at page 1 and clear allLoads. isWelviVex selects which request
        // is sent.
        if (this.activity.isWelviVex) {
            this.activity.which_page = 1;
            this.activity.allLoads = false;
            this.activity.doNetWorkType(this.activity.which_page);
        } else {
            this.activity.which_page = 1;
            this.activity.allLoads = false;
            this.activity.doNetWork2(this.activity.which_page);
        }
        // The spinner is stopped once either request method returns, in both branches.
        this.activity.mSwipeLayout.setRefreshing(false);
    }
}
