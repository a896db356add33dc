/*
 * Runnable that ends the app through GlobalApplication.closeApp(), holding the ZhuanjiaActivity it
 * was created for.
 */
package com.soldenia.patient;

import com.soldenia.patient.module.GlobalApplication;

class ZhuanjiaCloseAppTask implements Runnable {
    final ZhuanjiaActivity activity;

    ZhuanjiaCloseAppTask(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();
    }
}
