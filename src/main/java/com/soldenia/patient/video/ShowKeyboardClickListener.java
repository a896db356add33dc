/*
 * Switches the IM bar back to typing mode, the reverse of ShowAudioClickListener, then toggles the
 * soft keyboard.
 */
package com.soldenia.patient.video;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements View.OnClickListener {
    final IMMessageActivity activity;

    ShowKeyboardClickListener(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.im_key.setVisibility(View.GONE);
        activity.im_audio.setVisibility(View.VISIBLE);
        activity.im_ll_record.setVisibility(View.GONE);
        activity.im_ll_more.setVisibility(View.GONE);
        if (activity.getWindow().peekDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than forcing it open; the
            // decor-view check only gates this call.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
