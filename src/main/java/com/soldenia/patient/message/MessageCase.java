/*
 * Inflates the case layout once and fills its text view from either message kind. Each setContent
 * call keeps its source object in a field and replaces the view's click listener, which is built
 * with this instance.
 */
package com.soldenia.patient.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.MessageBean;

/**
 * Case bubble showing message text. Clicks go to CaseDetailClickListener for MessageBean content or
 * TuwenCaseClickListener for TuwenMsg content.
 */
public class MessageCase implements IMessageContent {
	private View view;
	Context mContext;
	TextView txtTextView;
	MessageBean messageBean;
	TuwenMsg tuwenMsg;


	public MessageCase(Context mContext) {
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
		txtTextView.setText(bean.getContent());
		// The listener gets only this instance, so the bean is kept in the field above for it to
		// reach.
		view.setOnClickListener(new CaseDetailClickListener(this));
	}
	@Override
	public void setContent1(TuwenMsg tuwenMsg) {
		this.tuwenMsg = tuwenMsg;
		txtTextView.setText(tuwenMsg.getMsgContent());
		// Unlike setContent, the TuwenMsg is also passed to the listener directly.
		view.setOnClickListener(new TuwenCaseClickListener(this,tuwenMsg));
	}

}
