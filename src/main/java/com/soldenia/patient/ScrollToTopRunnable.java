/*
 * Runnable that scrolls the sv_middle ScrollView of BldetailGeneralActivity back to its top with
 * fullScroll and FOCUS_UP.
 */
package com.soldenia.patient;

import android.widget.ScrollView;

/**
 * 将ScrollView滚动到最上方
 */
class ScrollToTopRunnable implements Runnable {

    final BldetailGeneralActivity activity;

    ScrollToTopRunnable(BldetailGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sv_middle.fullScroll(ScrollView.FOCUS_UP);
    }
}
