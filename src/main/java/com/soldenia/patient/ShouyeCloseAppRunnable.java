/*
 * Runnable that calls GlobalApplication.closeApp, so the app can be closed from a posted or
 * delayed task.
 */
package com.soldenia.patient;

import com.soldenia.patient.module.GlobalApplication;

class ShouyeCloseAppRunnable implements Runnable {

    final ShouyeActivity activity;

    ShouyeCloseAppRunnable(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();

    }
}
