/*
 * When isHide is true, clears focus from edt_search, hides the soft keyboard and hides
 * mAutoListView; a false argument leaves everything unchanged.
 */
package com.soldenia.patient;

import android.view.View;
import com.Welvivex.view.IntDimissEditFocuse;

class ZhuanjiaDismissListener implements IntDimissEditFocuse {
    final ZhuanjiaActivity activity;

    ZhuanjiaDismissListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void dissMiss(boolean isHide) {
        if (isHide) {
            this.activity.edt_search.clearFocus();
            this.activity.hideSoftKeyboard();
            this.activity.mAutoListView.setVisibility(View.GONE);
        }
    }
}
