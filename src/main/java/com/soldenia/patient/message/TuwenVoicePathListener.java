/*
 * Each click plays the TuwenMsg's getPath value through a new MediaUtils instance.
 * TuwenVoiceLocalListener does the same with the local path.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.utils.MediaUtils;

class TuwenVoicePathListener implements View.OnClickListener {
    final TuwenMsg msg;
    final MessageVoice voiceView;

    TuwenVoicePathListener(MessageVoice voiceView, TuwenMsg msg) {
        this.voiceView = voiceView;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        MediaUtils m = new MediaUtils();
        m.start(msg.getPath());
    }
}
