/*
 * Starts ShouyeActivity's two network loads in order, doNetWork11 and then doNetWork33, both with
 * argument 1.
 */
package com.soldenia.patient;

class ShouyeLoadDataRunnable implements Runnable {
    final ShouyeActivity activity;

    ShouyeLoadDataRunnable(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doNetWork11(1);
        activity.doNetWork33(1);
    }
}
