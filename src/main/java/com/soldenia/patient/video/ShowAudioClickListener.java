/*
 * Switches the IM bar to voice mode: hides the voice button, shows the keyboard button and record
 * panel, closes the more panel and hides the soft keyboard.
 */
package com.soldenia.patient.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowAudioClickListener implements View.OnClickListener {
    final IMMessageActivity activity;

    ShowAudioClickListener(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.im_audio.setVisibility(View.GONE);
        activity.im_key.setVisibility(View.VISIBLE);
        activity.im_ll_record.setVisibility(View.VISIBLE);
        activity.im_ll_more.setVisibility(View.GONE);
        // 隐藏键盘
        View view1 = activity.getWindow().peekDecorView();
        // The keyboard is hidden only once the window has a decor view, since its token is needed
        // to name the window.
        if (view1 != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
    }
}
