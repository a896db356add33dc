/*
 * Row for the user's own messages: it inflates message_right, aligns the whole row right and
 * inserts the content bubble at child index 1 with zero width and weight 1 so it takes the row's
 * spare width. Progress and error indicators come from the layout and are toggled by the show/hide
 * methods. send moves the progress view to index 0 and wraps the listener in
 * RightSendMessageListener, which gets this row.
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

public class MessageRight extends Message {

    private IMessageContent mInstance;
    View progressView;
    private View errorView;

    public MessageRight(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        view = LayoutInflater.from(this.mContext).inflate(
                R.layout.message_right, null);
        imgTitle = (ImageView) view.findViewById(R.id.msgRight_img);
        txtLength = (TextView) view.findViewById(R.id.msgRight_txtLength);
        progressView = view.findViewById(R.id.msgRight_progress);
        errorView = view.findViewById(R.id.msgRight_lose);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // RIGHT gravity takes effect when the row is placed in a vertical LinearLayout.
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);

    }

    @Override
    public void setContent(String  url ,IMessageContent mInstance) {
        this.mInstance=mInstance;
        // A missing or empty sender falls back to a bundled drawable instead of loading url.
        if ((messageBean.getSender()!=null&&!messageBean.getSender().equals(""))) {
            GlobalApplication.getImageLoader().displayImage(url, imgTitle, GlobalApplication.getLoaderOptionsheadmeal22());
        } else {
            imgTitle.setImageResource(R.drawable.a);
        }

        ((LinearLayout) view).addView(mInstance.getView(), 1);
        mInstance.getView().setBackgroundResource(
                R.drawable.rc_conversation_bubble_blue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInstance.getView()
                .getLayoutParams();
        if (layoutParams == null) {
            // Width 0 with the weight 1 set below makes the bubble fill whatever width the other
            // children leave in a horizontal row.
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Mirror of MessageLeft: 8dp on the right, 3dp elsewhere, skipped for MessageText, which
        // pads itself.
        if(!(mInstance instanceof MessageText)) {
            mInstance.getView().setPadding(DensityUtil.dip2px(mContext,3),
                    DensityUtil.dip2px(mContext,3), DensityUtil.dip2px(mContext,8),
                    DensityUtil.dip2px(mContext,3));
        }
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;
        mInstance.getView().setLayoutParams(layoutParams);

    }

    @Override
    public void setContent1(String  url ,IMessageContent mInstance) {
        this.mInstance=mInstance;
        // Same rule as MessageLeft: a null or 0 from id uses the default drawable.
        if (tuwenMsg.getFromId()!=null&&!tuwenMsg.getFromId().equals(0)) {
            GlobalApplication.getImageLoader().displayImage(url, imgTitle,GlobalApplication.getLoaderOptionsheadmeal22());
        } else {
            imgTitle.setImageResource(R.drawable.a);
        }

        ((LinearLayout) view).addView(mInstance.getView(), 1);
        mInstance.getView().setBackgroundResource(
                R.drawable.rc_conversation_bubble_blue);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInstance.getView()
                .getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if(!(mInstance instanceof MessageText)) {
            mInstance.getView().setPadding(DensityUtil.dip2px(mContext,3),
                    DensityUtil.dip2px(mContext,3), DensityUtil.dip2px(mContext,8),
                    DensityUtil.dip2px(mContext,3));
        }
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;
        mInstance.getView().setLayoutParams(layoutParams);

    }

    public void showProgressView() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgressView() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * The spinner is hidden too, so only the failure indicator remains visible.
     */
    public void showErrorView() {
        progressView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }


    @Override
    public void send(SendMessageReq sendMessageReq, SendMessageListener listener) {
        // addView throws if the child already has a parent, so the progress view is detached
        // first; this lets send run repeatedly and always puts it at index 0.
        if (progressView.getParent() != null) {
            ((ViewGroup) progressView.getParent()).removeView(progressView);
        }
        ((LinearLayout) view).addView(progressView, 0);
        SendMessageListener inListener=new RightSendMessageListener(this, listener);
        super.send(sendMessageReq,inListener);
    }

}
