/*
 * Handles the reply to a MessageView_more PMessage request: a non-empty list is drawn, saved to
 * the database and scrolled to. The first reply after an init action exists runs that action once,
 * then rebuilds the bottom layout to hold only the send-message view and sets currentStyle to 2.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.PMessageResp;
import com.soldenia.patient.utils.ViewUtils;

class MessageViewMorePMessageCallback implements BaseApi.PostListener{
	final MessageView_more messageView;
	MessageViewMorePMessageCallback(MessageView_more messageView){
		this.messageView =messageView;
	}
	@Override
	public void onError(String errMsg, Object results) {
		handlePMessageError(errMsg, (PMessageResp)results);		
	}

	@Override
	public void onSuccess(Object results) {
		handlePMessage((PMessageResp)results);		
	}

	public void handlePMessageError(String errMsg,PMessageResp response){
		
	}
	/**
	 * Unlike the list reply, this leaves resp unchanged and does not refresh the bottom button.
	 */
	public void handlePMessage(PMessageResp response){
		if(response != null && response.getMessages() != null && response.getMessages().size() > 0){
			messageView.fillDataToView(response.getMessages());
			messageView.saveMessageListToDB(response.getMessages());
			ViewUtils.scrollToBottom(messageView.sv);
		}
		if(messageView.operateAfterInit != null && !messageView.isInit){
			messageView.isInit = true;
			ViewUtils.scrollToBottom(messageView.sv);
			messageView.operateAfterInit.run();
			messageView.btmLayout.removeAllViews();
			messageView.btmLayout.addView(messageView.sendMessageView.view);		
			messageView.currentStyle = 2;
		}
	}

}
