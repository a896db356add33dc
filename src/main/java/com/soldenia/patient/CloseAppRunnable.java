/*
 * Runnable that shuts the application down through GlobalApplication.closeApp when run; run does
 * not use the activity reference it stores.
 */
package com.soldenia.patient;

import com.soldenia.patient.module.GlobalApplication;

class CloseAppRunnable implements Runnable {

    final ZhuanjiaActivity2 activity;

    CloseAppRunnable(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();
    }
}
