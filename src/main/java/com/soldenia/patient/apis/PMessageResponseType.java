/*
 * Captures Response<PMessageResp> as a runtime type for Gson; the api field only records the
 * owning API.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.PMessageResp;
import com.soldenia.patient.domain.Response;

class PMessageResponseType extends TypeToken<Response<PMessageResp>> {

	final ConsultationApi consultationApi;
	
	PMessageResponseType(ConsultationApi api){
		consultationApi = api;
	}
}
