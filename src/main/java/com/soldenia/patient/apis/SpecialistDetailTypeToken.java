/*
 * Captures Response<ZhuanjiaDetailItem> so that Gson can parse the specialist detail reply.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.Response;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;

class SpecialistDetailTypeToken extends TypeToken<Response<ZhuanjiaDetailItem>> {
	final SpecialistApi api;

	SpecialistDetailTypeToken(SpecialistApi specialistApi) {
		super();
		this.api = specialistApi;
	}
}
