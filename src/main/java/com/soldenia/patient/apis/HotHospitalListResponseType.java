/*
 * Captures Response<List<GetHotHospitalsResp>> at runtime, so Gson parses the data into a typed
 * list; the api field only records the owner.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.GetHotHospitalsResp;
import com.soldenia.patient.domain.Response;

import java.util.List;

class HotHospitalListResponseType extends TypeToken<Response<List<GetHotHospitalsResp>>> {

	final CooHospitalApi cooHospitalApi;
	
	HotHospitalListResponseType(CooHospitalApi api){
		cooHospitalApi = api;
	}
}
