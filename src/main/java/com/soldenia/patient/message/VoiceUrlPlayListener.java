/*
 * Each click hands the MessageBean's url to a new MediaUtils instance for playback.
 * VoiceLocalPlayListener plays the downloaded local path instead.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.MediaUtils;

class VoiceUrlPlayListener implements View.OnClickListener {
    final MessageVoice voiceView;
    final MessageBean bean;

    VoiceUrlPlayListener(MessageVoice voiceView, MessageBean bean) {
        this.voiceView = voiceView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        MediaUtils m = new MediaUtils();
        m.start(bean.getUrl());
    }
}
