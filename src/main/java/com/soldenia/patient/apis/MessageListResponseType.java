/*
 * Captures Response<getMessageListResp> as a runtime type for Gson; the api field only records the
 * owning API.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.Response;
import com.soldenia.patient.domain.getMessageListResp;

class MessageListResponseType extends TypeToken<Response<getMessageListResp>> {

	final ConsultationApi consultationApi;
	
	MessageListResponseType(ConsultationApi api){
		consultationApi = api;
	}
}
