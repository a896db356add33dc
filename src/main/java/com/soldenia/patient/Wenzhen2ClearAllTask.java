/*
 * Runnable that calls the activity's doNetWorkClearAll with argument 1 when run.
 */
package com.soldenia.patient;

class Wenzhen2ClearAllTask implements Runnable {
    final WenzhenActivity2 activity;

    Wenzhen2ClearAllTask(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    public void run() {
        this.activity.doNetWorkClearAll(1);
    }
}
