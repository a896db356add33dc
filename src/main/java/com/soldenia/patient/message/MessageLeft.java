/*
 * Row for messages on the other side: it inflates message_left and wraps an IMessageContent bubble
 * by inserting its view at child index 1. The progress view is detached in the constructor and
 * appended again only when send is called. setContent reads messageBean and setContent1 reads
 * tuwenMsg, both inherited from Message, so the matching field must be set before either call.
 */
package com.soldenia.patient.message;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.SendMessageReq;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.DensityUtil;

public class MessageLeft extends Message {
    private IMessageContent mInstance;
    View progressView;

    public MessageLeft(Context mContext) {
        super(mContext);

        this.mContext = mContext;

        view = LayoutInflater.from(this.mContext).inflate(
                R.layout.message_left, null);

        txtLength = (TextView) view.findViewById(R.id.msgleft_txtLength);
        imgTitle = (ImageView) view.findViewById(R.id.msgLeft_img);
        progressView = view.findViewById(R.id.msgLeft_progress);
        LinearLayout view1= (LinearLayout) view;
        // Removed up front so a received message shows no progress indicator; send appends it back
        // at the end of the row.
        view1.removeView(progressView);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

    }

    @Override
    public void setContent(String  url ,IMessageContent mInstance) {
        // A missing or empty sender shows the bundled xkhushi drawable instead of loading url.
        if ((messageBean.getSender()!=null&&!messageBean.getSender().equals(""))) {
            GlobalApplication.getImageLoader().displayImage(url, imgTitle, GlobalApplication.getLoaderOptionsheadmeal22());
        } else {
            imgTitle.setImageResource(R.drawable.xkhushi);
        }
        ((LinearLayout) view).addView(mInstance.getView(), 1);
        this.mInstance=mInstance;
        mInstance.getView().setBackgroundResource(
                R.drawable.rc_conversation_bubble_white);
        // Existing params are reused and must be LinearLayout params for the cast to hold; when
        // none are set, WRAP_CONTENT in both directions is used.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInstance.getView()
                .getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        // MessageText pads its own TextView, so only other bubbles get 8dp on the left and 3dp on
        // the other sides.
        if(!(mInstance instanceof MessageText)) {
            mInstance.getView().setPadding(DensityUtil.dip2px(mContext,8),
                    DensityUtil.dip2px(mContext,3), DensityUtil.dip2px(mContext,3),
                    DensityUtil.dip2px(mContext,3));
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;
        mInstance.getView().setLayoutParams(layoutParams);

    }

    @Override
    public void setContent1(String  url ,IMessageContent mInstance) {
        // The avatar test here is on the from id: null or 0 gives the default drawable.
        if (tuwenMsg.getFromId()!=null&&!tuwenMsg.getFromId().equals(0)) {
            GlobalApplication.getImageLoader().displayImage(url, imgTitle, GlobalApplication.getLoaderOptionsheadmeal22());
        } else {
            imgTitle.setImageResource(R.drawable.xkhushi);
        }
        ((LinearLayout) view).addView(mInstance.getView(), 1);
        this.mInstance=mInstance;
        mInstance.getView().setBackgroundResource(
                R.drawable.rc_conversation_bubble_white);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInstance.getView()
                .getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        if(!(mInstance instanceof MessageText)) {
            mInstance.getView().setPadding(DensityUtil.dip2px(mContext,8),
                    DensityUtil.dip2px(mContext,3), DensityUtil.dip2px(mContext,3),
                    DensityUtil.dip2px(mContext,3));
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;
        mInstance.getView().setLayoutParams(layoutParams);
    }


    @Override
    public void send(SendMessageReq sendMessageReq, SendMessageListener listener) {
        ((LinearLayout) view).addView(progressView);
        // The caller's listener is wrapped in LeftSendMessageListener together with this row
        // before Message.send runs.
        SendMessageListener inListener=new LeftSendMessageListener(this, listener);
        super.send(sendMessageReq, inListener);
    }

}
