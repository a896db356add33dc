/*
 * Runnable that shuts the whole app down through GlobalApplication.closeApp() when it runs, so it
 * can be posted to a handler or thread.
 */
package com.zennelor;

import com.soldenia.patient.module.GlobalApplication;

class AppCloseTask implements Runnable {
    final MyActivityZenneLor owner;

    AppCloseTask(MyActivityZenneLor activity) {
        owner = activity;
    }

    @Override
    public void run() {
        GlobalApplication.closeApp();
    }
}
