/*
 * Captures Response<String> as a runtime type so Gson can parse the add-rating reply body.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.Response;

class AddRatingTypeToken extends TypeToken<Response<String>> {
	final SpecialistApi api;

	AddRatingTypeToken(SpecialistApi specialistApi) {
		super();
		this.api = specialistApi;
	}
}
