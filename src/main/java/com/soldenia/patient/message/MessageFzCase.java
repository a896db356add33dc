/*
 * Bubble that reuses the case layout but shows a fixed label instead of the bean's content, and
 * starts ReConsultationClickListener on click with this instance holding the bean. setContent1
 * does nothing, so for a TuwenMsg the text and click behavior stay as inflated.
 */
package com.soldenia.patient.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.MessageBean;

public class MessageFzCase implements IMessageContent {
    private View view;
    Context mContext;
    TextView txtTextView;
    MessageBean messageBean;


    public MessageFzCase(Context mContext) {
        this.mContext = mContext;
        view = LayoutInflater.from(this.mContext).inflate(
                R.layout.message_case, null);
        txtTextView = (TextView) view.findViewById(R.id.txt);

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setContent(MessageBean bean) {
        messageBean = bean;
        // The bean's content is never displayed; only its reference is kept for the listener.
        txtTextView.setText("获取病例列表");
        view.setOnClickListener(new ReConsultationClickListener(this));
    }

    @Override
    public void setContent1(TuwenMsg tuwenMsg) {
    }


}
