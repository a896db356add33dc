/*
 * Handles the server reply to a MessageView3 message-list request. The reply is kept in resp, and
 * a non-empty list is drawn, saved and scrolled to. On the first reply after an init action
 * exists, the tip is added. When a sender user with a non-zero id is known, specialAndDocList is
 * filled from MessageActivity3.personList, rating is set up and the list goes into topLayout. The
 * init action then runs once.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.getMessageListResp;
import com.soldenia.patient.utils.ViewUtils;

class MessageView3MessageListCallback implements BaseApi.PostListener{

	final MessageView3 messageView;
	MessageView3MessageListCallback(MessageView3 messageView){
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
		if(messageView.operateAfterInit != null && !messageView.isInit){
			messageView.isInit = true;
			messageView.addTip();
			// With no usable sender nothing is hidden and no list is added.
			if(response != null && response.getFromUser() != null && response.getFromUser().getId() != 0){
				messageView.specialAndDocList.setData(MessageActivity3.personList);
				messageView.ratingBtnView.setData(response.getFromUser().getId(),messageView.conversationId);
				messageView.topLayout.addView(messageView.specialAndDocList.view);
			}
			
			ViewUtils.scrollToBottom(messageView.sv);
			messageView.operateAfterInit.run();
		}
		// Runs on every reply, empty or not.
		messageView.updateBottomBtn();
	}

}
