/*
 * Handles the server reply to a MessageView2 message-list request. The reply is kept in resp, and
 * a non-empty list is drawn, saved and scrolled to. The first reply after an init action exists
 * also adds the tip, then either sets up rating or hides the chat bottom panel, and runs that
 * action. The bottom button is refreshed on every reply, empty or not.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.getMessageListResp;
import com.soldenia.patient.utils.ViewUtils;

class MessageView2MessageListCallback implements BaseApi.PostListener{

	final MessageView2 messageView;
	MessageView2MessageListCallback(MessageView2 messageView){
		this.messageView =messageView;
	}
	@Override
	public void onError(String errMsg, Object results) {
		handleMessageListError(errMsg, (getMessageListResp)results);
	}

	@Override
	public void onSuccess(Object results) {
		handleMessageList((getMessageListResp)results);
	}

	public void handleMessageListError(String errMsg,getMessageListResp response){
		
	}
	public void handleMessageList(getMessageListResp response){
		messageView.resp = response;
		if(response != null && response.getMessageList() != null && response.getMessageList().size() > 0){
			messageView.fillDataToView(response.getMessageList());
			messageView.saveMessageListToDB(response.getMessageList());
			ViewUtils.scrollToBottom(messageView.sv);
		}
		// isInit is set first, so this setup runs at most once per view.
		if(messageView.operateAfterInit != null && !messageView.isInit){
			messageView.isInit = true;
			messageView.addTip();
			if(response != null && response.getFromUser() != null && response.getFromUser().getId() != 0){
				messageView.ratingBtnView.setData(response.getFromUser().getId(),messageView.conversationId);
			}else{
				messageView.sendMessageView.chatbtmView.view.setVisibility(View.GONE);
			}
			
			ViewUtils.scrollToBottom(messageView.sv);
			messageView.operateAfterInit.run();
		}
		messageView.updateBottomBtn();
	}

}
