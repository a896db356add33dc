/*
 * Captures Response<ItemsResp<GetConsultationListResp>> so that Gson keeps the generic arguments
 * when GetConsultationList parses its reply.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.GetConsultationListResp;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Response;

class ConsultationListTypeToken extends TypeToken<Response<ItemsResp<GetConsultationListResp>>> {
	final ConsultationApi api;

	ConsultationListTypeToken(ConsultationApi consultationApi) {
		super();
		this.api = consultationApi;
	}
}
