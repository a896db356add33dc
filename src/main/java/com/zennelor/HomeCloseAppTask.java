/*
 * Runnable for the home page that closes the whole app through GlobalApplication.closeApp() when
 * it runs.
 */
package com.zennelor;

import com.soldenia.patient.module.GlobalApplication;

class HomeCloseAppTask implements Runnable {
    final NormalHomePage owner;

    HomeCloseAppTask(NormalHomePage page) {
        owner = page;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();
    }
}
