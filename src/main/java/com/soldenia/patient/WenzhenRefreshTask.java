/*
 * Runnable for pull-to-refresh on the order list. It restarts paging at page 1, clears allLoad1 so
 * scroll paging can resume, and requests the list chosen by is_choose.
 */
package com.soldenia.patient;

class WenzhenRefreshTask implements Runnable {
    final WenzhenActivity activity;

    WenzhenRefreshTask(WenzhenActivity wenzhenActivity) {
        this.activity = wenzhenActivity;
    }

    @Override
    public void run() {
        this.activity.which_page1 = 1;
        this.activity.allLoad1 = false;
        if (this.activity.is_choose == 0) {
            this.activity.doNetWorkRunning(this.activity.which_page1);
        } else if (this.activity.is_choose == 3) {
            this.activity.doNetWorkFinish(this.activity.which_page1);
        } else if (this.activity.is_choose == 2) {
            this.activity.doNetWorkCancel(this.activity.which_page1);
        }
        // The spinner is turned off as soon as the request method returns, whichever branch ran or
        // whether none did.
        this.activity.mSwipeLayout1.setRefreshing(false);
    }
}
