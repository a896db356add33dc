/*
 * Text bubble inflated from message_text. Both setContent variants look up the TextView on each
 * call, set the text, turn it white when isRight is 1 and give it 5dp horizontal and 3dp vertical
 * padding.
 */
package com.soldenia.patient.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.DensityUtil;

/**
 * 功能描述：
 * 
 * 文本消息的view
 */
public class MessageText implements IMessageContent {
	private View view;
	private Context mContext;
	/**
	 * Only the value 1 changes anything; the one-argument constructor leaves 0, keeping the
	 * layout's text color.
	 */
	private int isRight=0;

	@Override
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public MessageText(Context mContext) {
		this.mContext = mContext;
		view = LayoutInflater.from(this.mContext).inflate(
				R.layout.message_text, null);
	}

	public MessageText(Context mContext,int isRight) {
		this.isRight=isRight;
		this.mContext = mContext;
		view = LayoutInflater.from(this.mContext).inflate(
				R.layout.message_text, null);
	}

	@Override
	public void setContent(MessageBean bean) {
		TextView txtMsg = (TextView) view.findViewById(R.id.msg_txt);
		if(isRight==1){
			txtMsg.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		txtMsg.setText(bean.getContent());
		// Padding is applied to the TextView itself because MessageLeft and MessageRight skip
		// padding MessageText bubbles, so this is its only inset.
		txtMsg.setPadding(DensityUtil.dip2px(mContext,5), DensityUtil.dip2px(mContext,3),
				DensityUtil.dip2px(mContext,5), DensityUtil.dip2px(mContext,3));

	}

	@Override
	public void setContent1(TuwenMsg tuwenMsg) {
		TextView txtMsg = (TextView) view.findViewById(R.id.msg_txt);
		if(isRight==1){
			txtMsg.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		txtMsg.setText(tuwenMsg.getMsgContent());
		txtMsg.setPadding(DensityUtil.dip2px(mContext,5), DensityUtil.dip2px(mContext,3),
				DensityUtil.dip2px(mContext,5), DensityUtil.dip2px(mContext,3));
	}

}
