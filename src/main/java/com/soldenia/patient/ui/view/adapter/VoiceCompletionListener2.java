/*
 * Playback-finished callback for VoicePlayClickListener2. It resets the played item's voice view
 * with jingzhi and sets adapter.pos to -1 so no row is marked as playing. It then stops the shared
 * MsgVoiceUtils.anim and clears it to null.
 */
package com.soldenia.patient.ui.view.adapter;

import android.media.MediaPlayer;

import com.soldenia.patient.utils.MsgVoiceUtils;

class VoiceCompletionListener2 implements MediaPlayer.OnCompletionListener {

    VoiceCompletionListener2(VoicePlayClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public void onCompletion(MediaPlayer player) {
        MsgVoiceUtils.jingzhi(clickListener.item.msgVoice);
        clickListener.adapter.pos = -1;
        MsgVoiceUtils.anim.stop();
        MsgVoiceUtils.anim = null;
    }

    final VoicePlayClickListener2 clickListener;
}
