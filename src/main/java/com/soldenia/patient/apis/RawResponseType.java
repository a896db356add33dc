/*
 * Captures the raw Response type, so Gson gets no specific target for its data.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.Response;

class RawResponseType extends TypeToken<Response> {

	final ConsultationApi consultationApi;
	
	RawResponseType(ConsultationApi api){
		consultationApi = api;
	}
}
