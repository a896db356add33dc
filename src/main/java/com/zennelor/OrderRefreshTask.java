/*
 * Pull-to-refresh for orders: it restarts at page 1 and clears allLoads so scrolling can page
 * again, then hides the refresh spinner.
 */
package com.zennelor;

class OrderRefreshTask implements Runnable {
    final MyOrder owner;

    OrderRefreshTask(MyOrder order) {
        owner = order;
    }

    @Override
    public void run() {
        owner.which_page = 1;
        owner.allLoads = false;
        owner.doNetWorkList(owner.which_page);
        owner.mSwipeLayout.setRefreshing(false);
    }
}
