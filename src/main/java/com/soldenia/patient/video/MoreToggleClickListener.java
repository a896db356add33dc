/*
 * Click handler that toggles the IM "more" panel, always closes the voice record panel and hides
 * the soft keyboard.
 */
package com.soldenia.patient.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 切换更多面板并隐藏键盘
 */
class MoreToggleClickListener implements View.OnClickListener {
    final IMMessageActivity activity;

    MoreToggleClickListener(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.im_ll_more.getVisibility() == View.VISIBLE) {
            activity.im_ll_more.setVisibility(View.GONE);
        } else {
            activity.im_ll_more.setVisibility(View.VISIBLE);
        }
        activity.im_ll_record.setVisibility(View.GONE);
        // peekDecorView returns null until the window's decor exists; there is then no window
        // token, so the keyboard step is skipped.
        View decorView = activity.getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }
}
