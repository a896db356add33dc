/*
 * Background timer for the home carousel: while owner.autoScroll stays true, it sleeps three
 * seconds and then sends message 0 to owner.handler, which turns the page.
 */
package com.zennelor;

import android.os.SystemClock;

class AutoScrollThread extends Thread {
    final NormalHomePage owner;

    AutoScrollThread(NormalHomePage page) {
        super();
        owner = page;
    }

    @Override
    public void run() {
        // Holding the class lock makes a second such thread wait until this loop ends. The flag is
        // checked only before each sleep, so one more message can follow clearing it.
        synchronized (NormalHomePage.class) {
            while (owner.autoScroll) {
                SystemClock.sleep(3000);
                owner.handler.sendEmptyMessage(0);
            }
        }
    }
}
