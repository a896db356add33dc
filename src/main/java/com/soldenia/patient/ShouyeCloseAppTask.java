/*
 * Runnable whose run() ends the whole app through GlobalApplication.closeApp(), holding the
 * ShouyeActivity2 it was built with.
 */
package com.soldenia.patient;

import com.soldenia.patient.module.GlobalApplication;

class ShouyeCloseAppTask implements Runnable {
    final ShouyeActivity2 activity;

    ShouyeCloseAppTask(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();
    }
}
