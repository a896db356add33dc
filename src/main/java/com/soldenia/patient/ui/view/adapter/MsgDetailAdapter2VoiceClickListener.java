package com.soldenia.patient.ui.view.adapter;

import android.media.MediaPlayer;
import android.view.View;

import com.soldenia.patient.domain.MessageDetailNew;
import com.soldenia.patient.utils.MediaManager;
import com.soldenia.patient.utils.MsgVoiceUtils;

/**
 * Toggles playback of one voice message and its animation, like VoicePlayClickListener. It also
 * hears the end of the clip, which returns the view to its still image.
 */
class MsgDetailAdapter2VoiceClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    final MsgDetailAdapter2 adapter;
    final MsgDetailAdapter2.Item item;
    final int position;
    final MessageDetailNew message;

    MsgDetailAdapter2VoiceClickListener(MsgDetailAdapter2 adapter, MsgDetailAdapter2.Item item, int position, MessageDetailNew message) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Tapping the item that is already playing stops it and releases the player; tapping
        // another item resets the old one and starts the new one.
        if (MsgVoiceUtils.anim != null && MsgVoiceUtils.anim.isRunning()) {
            MsgVoiceUtils.anim.stop();
            MsgVoiceUtils.anim = null;
            if (item.msgVoice == adapter.viewVoice) {
                MsgVoiceUtils.jingzhi(item.msgVoice);
                MediaManager.release();
                return;
            } else {
                MsgVoiceUtils.jingzhi(adapter.viewVoice);
            }
        }
        MsgVoiceUtils.donghua(item.msgVoice);
        adapter.viewVoice = item.msgVoice;
        MsgVoiceUtils.anim.start();
        // pos marks the playing row; onCompletion sets it back to -1.
        adapter.pos = position;
        MediaManager.playSound(message.getUrl(), this);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        MsgVoiceUtils.jingzhi(item.msgVoice);
        adapter.pos = -1;
        MsgVoiceUtils.anim.stop();
        MsgVoiceUtils.anim = null;
    }
}
