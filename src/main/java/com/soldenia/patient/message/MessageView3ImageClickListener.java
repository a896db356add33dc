/*
 * Opens ImagePagerActivity for a tapped chat image in a MessageView3, passing the view's full
 * image list as "i1", the tapped index as "i9", and as "i10" an empty string when the message has
 * a sender or a fixed label otherwise.
 */
package com.soldenia.patient.message;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;
import com.soldenia.patient.domain.MessageBean;

class MessageView3ImageClickListener implements View.OnClickListener {
	final MessageView3 messageView;
	final int position;
	final MessageBean bean;
	MessageView3ImageClickListener(MessageView3 messageView,int position,MessageBean bean){
		this.messageView =messageView;
		this.position = position;
		this.bean  = bean;
	}
	@Override
	public void onClick(View v) {
		// With no collected images the tap is ignored.
		if (messageView.arrayListImg != null && messageView.arrayListImg.size() > 0) {
			Intent intent = new Intent(messageView.mContext,
					ImagePagerActivity.class);
			// 通过extra的i10，来判别图集是否为聊天图片
			if(bean.getSender() != null){
				intent.putExtra("i10", "");
			}else{
				intent.putExtra("i10", "客服");
			}
			intent.putExtra("i1",
					messageView.arrayListImg);
			intent.putExtra("i9", position);
			messageView.mContext.startActivity(intent);
		}
	}

	

}
