/*
 * Handles a tap on a voice message in MsgDetailAdapter5. If an animation is already running, a tap
 * on the same voice view stops playback and ends there, which works as a toggle. A tap on a
 * different view resets the old view and starts the new clip. It records the playing view and
 * position on the adapter and passes a VoiceCompletionListener that undoes this state when
 * playback ends.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

import com.soldenia.patient.domain.MessageDetailNew2;
import com.soldenia.patient.utils.MediaManager;
import com.soldenia.patient.utils.MsgVoiceUtils;

class VoicePlayClickListener implements View.OnClickListener {
    final MsgDetailAdapter5 adapter;
    final MsgDetailAdapter5.Item item;
    final int position;
    final MessageDetailNew2 message;

    VoicePlayClickListener(MsgDetailAdapter5 adapter, MsgDetailAdapter5.Item item, int position,MessageDetailNew2 message) {
        this.adapter = adapter;
        this.item = item;
        this.position=position;
        this.message=message;
    }

    @Override
    public void onClick(View v) {
        if(MsgVoiceUtils.anim != null && MsgVoiceUtils.anim.isRunning()) {
            MsgVoiceUtils.anim.stop();
            MsgVoiceUtils.anim = null;
            // Compares by reference with the view recorded by the previous tap, to tell whether
            // the tap hit the row that is already playing.
            if(item.msgVoice==adapter.viewVoice) {
                MsgVoiceUtils.jingzhi(item.msgVoice);
                MediaManager.release();
                return;
            }else{
                MsgVoiceUtils.jingzhi(adapter.viewVoice);
            }
        }
        // viewVoice and pos are stored before playback starts, so a later tap or the completion
        // callback can find the playing row.
        MsgVoiceUtils.donghua(item.msgVoice);
        adapter.viewVoice=item.msgVoice;
        MsgVoiceUtils.anim.start();
        adapter.pos=position;
        MediaManager.playSound(message.getUrl(), new VoiceCompletionListener(this));
    }
}
