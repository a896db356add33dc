/*
 * Captures Response<List<CaseModelD>> so that Gson builds a typed case list for getPatientCases.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.Response;

import java.util.List;

class PatientCasesTypeToken extends TypeToken<Response<List<CaseModelD>>> {
	final ConsultationApi api;

	PatientCasesTypeToken(ConsultationApi consultationApi) {
		super();
		this.api = consultationApi;
	}
}
