/*
 * Main-thread Handler that drives the home page carousel. Each message 0, sent every few seconds
 * by AutoScrollThread, moves the ViewPager one page forward and wraps back to the first page.
 */
package com.zennelor;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final NormalHomePage owner;

    AutoScrollHandler(NormalHomePage page) {
        super();
        owner = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (owner.viewPager != null) {
                    // The page advances by one and wraps modulo lists.size(): with 3 items, page 2
                    // becomes 3 % 3 = 0. lists must be non-empty, because the modulo divides by
                    // its size.
                    owner.current = owner.viewPager.getCurrentItem() + 1;
                    owner.current = owner.current % owner.lists.size();
                    owner.viewPager.setCurrentItem(owner.current);
                }
                break;
            default:
                break;
        }
    }
}
