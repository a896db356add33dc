/*
 * Click handler for a voice message in MsgDetailAdapterHuizhen that starts or stops playback along
 * with its animation. It uses the static MsgVoiceUtils.anim and adapter.viewVoice, shared across
 * rows, to know which view is animating. adapter.pos records the playing row, and
 * VoiceCompletionListener2 resets these when the sound ends.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

import com.soldenia.patient.domain.MessageDetailNew2;
import com.soldenia.patient.utils.MediaManager;
import com.soldenia.patient.utils.MsgVoiceUtils;

class VoicePlayClickListener2 implements View.OnClickListener {
    final int position;
    final MsgDetailAdapterHuizhen.Item item;
    final MessageDetailNew2 message;


    VoicePlayClickListener2(MsgDetailAdapterHuizhen adapter, MsgDetailAdapterHuizhen.Item item, int position,
            MessageDetailNew2 message) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.message = message;
    }


    public void onClick(View v) {
        // A running animation means some row is playing. Tapping that same row stops the
        // animation, releases the player and returns. Tapping another row resets the old view,
        // animates this one, and goes on to play.
        if (MsgVoiceUtils.anim != null && MsgVoiceUtils.anim.isRunning()) {
            MsgVoiceUtils.anim.stop();
            MsgVoiceUtils.anim = null;
            if (item.msgVoice == adapter.viewVoice) {
                MsgVoiceUtils.jingzhi(item.msgVoice);
                MediaManager.release();
                return;
            } else {
                MsgVoiceUtils.jingzhi(adapter.viewVoice);
                MsgVoiceUtils.donghua(item.msgVoice);
                adapter.viewVoice = item.msgVoice;
                MsgVoiceUtils.anim.start();
            }
        } else {
            MsgVoiceUtils.donghua(item.msgVoice);
            adapter.viewVoice = item.msgVoice;
            MsgVoiceUtils.anim.start();
        }
        // pos is set only when a sound is about to play, so a stop tap leaves the previous value
        // in place.
        adapter.pos = position;

        // The completion listener receives this click listener so it can reach item and adapter
        // when playback ends.
        MediaManager.playSound(message.getUrl(), new VoiceCompletionListener2(this));
    }

    final MsgDetailAdapterHuizhen adapter;
}
