/*
 * Auto-scroll loop for the home page that sends message 0 to the page's handler every 3 seconds
 * for as long as autoScroll stays true.
 */
package com.zennelor;

import android.os.SystemClock;

class HomePageAutoScrollThread extends Thread {

    final HomePage page;

    HomePageAutoScrollThread(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        synchronized (HomePage.class) {
            // The flag is checked before each sleep, so turning it off mid-sleep still lets one
            // more message go out. Holding the HomePage class lock keeps a second such thread
            // waiting until this one ends.
            while (page.autoScroll) {// 如果此条件为true时
                SystemClock.sleep(3000);
                page.handler.sendEmptyMessage(0);// 发送消息
            }
        }
    }
}
