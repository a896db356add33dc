/*
 * Click listener holding the video call activity; its onClick performs no work.
 */
package com.soldenia.patient.video;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final VideoConverseActivity activity;

    NoopClickListener(VideoConverseActivity videoConverseActivity) {
        activity = videoConverseActivity;
    }

    @Override
    public void onClick(View view) {

    }
}
