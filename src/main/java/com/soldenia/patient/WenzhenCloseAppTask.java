/*
 * Runnable that ends the app through GlobalApplication.closeApp(), holding the WenzhenActivity it
 * was created for.
 */
package com.soldenia.patient;

import com.soldenia.patient.module.GlobalApplication;

class WenzhenCloseAppTask implements Runnable {
    final WenzhenActivity activity;

    WenzhenCloseAppTask(WenzhenActivity wenzhenActivity) {
        this.activity = wenzhenActivity;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();
    }
}
