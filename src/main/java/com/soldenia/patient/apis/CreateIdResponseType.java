/*
 * Captures Response<IdModel> as a runtime type for Gson; the api field only records the owning
 * API.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.domain.Response;

class CreateIdResponseType extends TypeToken<Response<IdModel>>{

	final ConsultationApi consultationApi;
	
	CreateIdResponseType(ConsultationApi api){
		consultationApi = api;
	}
}
