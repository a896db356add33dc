/*
 * Captures the generic type Response<CaseModelD> for Gson parsing; the api field only records the
 * owner.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.Response;

class CaseModelResponseType extends TypeToken<Response<CaseModelD>>{

	final ConsultationApi consultationApi;
	
	CaseModelResponseType(ConsultationApi api){
		consultationApi = api;
	}
}
