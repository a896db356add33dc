/*
 * Runnable that gives adaptorJh the activity's DingdanItem list, notifies it so rows redraw, and
 * then stops the swipe-refresh spinner.
 */
package com.soldenia.patient;

class Wenzhen2RefreshOrdersTask implements Runnable {
    final WenzhenActivity2 activity;

    Wenzhen2RefreshOrdersTask(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    public void run() {
        this.activity.adaptorJh.setItems(this.activity.DingdanItem);
        this.activity.adaptorJh.notifyDataSetChanged();
        this.activity.mSwipeLayout.setRefreshing(false);
    }
}
