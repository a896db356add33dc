/*
 * Relays a ConsultationApi send reply to a Message.SendMessageListener. On success the cast
 * SendMessageResp goes to onSuccess. On error onError is called with no arguments, so the error
 * text and response go no further.
 */
package com.soldenia.patient.message;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.SendMessageResp;

class SendMessageApiCallback implements BaseApi.PostListener{

	final Message message;
	final Message.SendMessageListener listener;
	SendMessageApiCallback(Message message,Message.SendMessageListener listener){
		this.message = message;
		this.listener = listener;
	}
	@Override
	public void onError(String errMsg, Object results) {
		notifyError(errMsg,(SendMessageResp)results);
	}

	@Override
	public void onSuccess(Object results) {
		notifySuccess((SendMessageResp)results);
	}

	public void notifyError(String errMsg,SendMessageResp resp){
		listener.onError();
	}
	public void notifySuccess(SendMessageResp resp){
		listener.onSuccess(resp);
	}
	


}
