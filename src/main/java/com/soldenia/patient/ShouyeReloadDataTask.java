/*
 * Runnable that reloads home-screen data by calling three of the activity's request methods in
 * this fixed order, two with page 1.
 */
package com.soldenia.patient;

class ShouyeReloadDataTask implements Runnable {
    final ShouyeActivity2 activity;

    ShouyeReloadDataTask(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void run() {
        this.activity.doNetWork11(1);
        this.activity.doNetWorkImg1();
        this.activity.doNetWork33(1);
    }
}
