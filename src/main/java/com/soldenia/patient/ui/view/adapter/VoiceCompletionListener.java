/*
 * When a voice clip finishes playing, resets the clicked item's msgVoice view through
 * MsgVoiceUtils.jingzhi and sets the adapter's pos back to -1. It then stops the shared
 * MsgVoiceUtils.anim and sets it to null.
 */
package com.soldenia.patient.ui.view.adapter;

import android.media.MediaPlayer;

import com.soldenia.patient.utils.MsgVoiceUtils;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener playClickListener;

    VoiceCompletionListener(VoicePlayClickListener playClickListener) {
     this.playClickListener=playClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MsgVoiceUtils.jingzhi(playClickListener.item.msgVoice);
        playClickListener.adapter.pos=-1;
        MsgVoiceUtils.anim.stop();
        MsgVoiceUtils.anim = null;
    }
}
