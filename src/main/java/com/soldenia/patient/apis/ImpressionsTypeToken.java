/*
 * Captures Response<ItemsResp<Pingjia>> as a runtime type so that Gson can parse the reply to
 * getImpressions.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Pingjia;
import com.soldenia.patient.domain.Response;

class ImpressionsTypeToken extends TypeToken<Response<ItemsResp<Pingjia>>> {
	final SpecialistApi api;

	ImpressionsTypeToken(SpecialistApi specialistApi) {
		super();
		this.api = specialistApi;
	}
}
