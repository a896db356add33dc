/*
 * Timestamp row: inflates message_time and shows a Long time value formatted by
 * DialogUtil.getDateString.
 */
package com.soldenia.patient.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.DialogUtil;

public class MessageTime {
    private View view;
    private TextView txtView;
    private Context mContext;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public MessageTime(Context mContext) {
        this.mContext = mContext;
        view = LayoutInflater.from(this.mContext).inflate(R.layout.message_time, null);
        txtView = (TextView) view.findViewById(R.id.msg_time);
    }

    /**
     * The Long is unboxed, so a null argument throws NullPointerException.
     */
    public void setContent(Long messageBean) {
        txtView.setText(DialogUtil.getDateString(mContext, messageBean.longValue()));
    }
}
