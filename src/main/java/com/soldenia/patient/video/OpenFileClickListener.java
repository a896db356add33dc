/*
 * Forwards any click to the IM activity's openFile; the clicked view is not used.
 */
package com.soldenia.patient.video;

import android.view.View;

class OpenFileClickListener implements View.OnClickListener {
    final IMMessageActivity activity;

    OpenFileClickListener(IMMessageActivity imMessageActivity) {
        activity = imMessageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openFile();
    }
}
