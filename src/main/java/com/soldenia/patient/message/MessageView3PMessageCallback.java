/*
 * Handles the reply to a MessageView3 PMessage request: a non-empty list is drawn, saved to the
 * database and scrolled to. The first reply after an init action exists runs that action once,
 * then empties the bottom layout without adding a view back and sets currentStyle to 2. resp and
 * the bottom button are left unchanged.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.PMessageResp;
import com.soldenia.patient.utils.ViewUtils;

class MessageView3PMessageCallback implements BaseApi.PostListener{
	final MessageView3 messageView;
	MessageView3PMessageCallback(MessageView3 messageView){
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
			messageView.currentStyle = 2;
		}
	}

}
