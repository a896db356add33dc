/*
 * On any touch, calls expandTabView.onPressBack() and shows mAutoListView. Returning false leaves
 * the event to the view's own handling.
 */
package com.soldenia.patient;

import android.view.MotionEvent;
import android.view.View;

class ZhuanjiaTouchListener implements View.OnTouchListener {
    final ZhuanjiaActivity activity;

    ZhuanjiaTouchListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        this.activity.expandTabView.onPressBack();
        this.activity.mAutoListView.setVisibility(View.VISIBLE);
        return false;
    }
}
