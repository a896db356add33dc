/*
 * Background countdown that, up to six times and one second apart, posts a FastDepartCountdownTick
 * to the UI and decrements the view's SurplusTime. It stops early once isStop is set.
 */
package com.zennelor;

class FastDepartCountdownTask implements Runnable {

    final FastDepartView view;

    FastDepartCountdownTask(FastDepartView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int count = 6;
        while (count > 0 && !view.isStop) {
            view.view.post(new FastDepartCountdownTick(this));
            try {
                Thread.sleep(1000L);
                // When the sleep is interrupted the decrement is skipped, so that round leaves
                // SurplusTime unchanged.
                view.SurplusTime--;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            count--;
        }
    }
}
