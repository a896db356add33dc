/*
 * Captures Response<SendMessageResp> as a runtime type for Gson; the api field only records the
 * owning API.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.Response;
import com.soldenia.patient.domain.SendMessageResp;

class SendMessageResponseType extends TypeToken<Response<SendMessageResp>> {

	final ConsultationApi consultationApi;
	
	SendMessageResponseType(ConsultationApi api){
		consultationApi = api;
	}
}
