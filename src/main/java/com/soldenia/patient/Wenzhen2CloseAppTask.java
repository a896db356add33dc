/*
 * Runnable that ends the app through GlobalApplication.closeApp(), holding the WenzhenActivity2 it
 * was created for.
 */
package com.soldenia.patient;

import com.soldenia.patient.module.GlobalApplication;

class Wenzhen2CloseAppTask implements Runnable {
    final WenzhenActivity2 activity;

    Wenzhen2CloseAppTask(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();
    }
}
