/*
 * Shows a voice message as a playable icon. The constructor inflates the voice layout with
 * wrap-content size and sets the icon image. setContent, for a MessageBean, and setContent1, for a
 * TuwenMsg, both pick how a tap plays the audio. They attach the local-file listener when a
 * non-empty local path points to an existing file, and otherwise the URL-based listener. Both then
 * pad the icon by 10dp on every side.
 */
package com.soldenia.patient.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.DensityUtil;

import java.io.File;

public class MessageVoice implements IMessageContent {
    private View view;
    private Context mContext;
    private ImageView img;

    @Override
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }


    public MessageVoice(Context context, int type) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(
                R.layout.message_voice, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        img = (ImageView) view
                .findViewById(R.id.msgvoice_img);

        if (type == 0) {
            img.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        } else {
            img.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        }
    }

    @Override
    public void setContent(MessageBean msgBean) {
        // Records whether the local listener was attached. An empty path, a null path or a missing
        // file leaves it false, so playback falls back to the URL listener.
        boolean isToBeSet = false;
        if (msgBean.getLocalPath() != null
                && !msgBean.getLocalPath().equals("")) {
            if(new File(msgBean.getLocalPath()).exists()) {
                isToBeSet = true;
                img
                        .setOnClickListener(new VoiceLocalPlayListener(
                                this, msgBean));
            }
        }
        if (!isToBeSet) {
            img.setOnClickListener(new VoiceUrlPlayListener(this,
                    msgBean));
        }
        // Padding is converted from 10dp to pixels for each side, so the touch area scales with
        // screen density.
        img.setPadding(DensityUtil.dip2px(mContext, 10),
                DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10),
                DensityUtil.dip2px(mContext, 10));
    }

    @Override
    public void setContent1(TuwenMsg msgBean) {
        // Same choice as setContent, but for TuwenMsg and with the Tuwen listeners: local playback
        // only when the file really exists, otherwise the path listener.
        boolean isToBeSet = false;
        if (msgBean.getLocalPath() != null
                && !msgBean.getLocalPath().equals("")) {
            if(new File(msgBean.getLocalPath()).exists()) {
                isToBeSet = true;
                img
                        .setOnClickListener(new TuwenVoiceLocalListener(
                                this, msgBean));
            }
        }
        if (!isToBeSet) {
            img.setOnClickListener(new TuwenVoicePathListener(
                    this, msgBean));
        }
        img.setPadding(DensityUtil.dip2px(mContext, 10),
                DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10),
                DensityUtil.dip2px(mContext, 10));
    }
}
