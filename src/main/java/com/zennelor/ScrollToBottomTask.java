/*
 * Runnable that scrolls owner.sv_middle to its top with fullScroll(FOCUS_UP), so the scroll can be
 * posted to run later.
 */
package com.zennelor;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final NewDingDanDetailGeneral owner;

    ScrollToBottomTask(NewDingDanDetailGeneral general) {
        owner = general;
    }

    @Override
    public void run() {
        owner.sv_middle.fullScroll(ScrollView.FOCUS_UP);
    }
}
