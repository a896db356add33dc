/*
 * Captures Response<GetCooHospitalResp> as a runtime type for Gson; the api field only records the
 * owning API.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.GetCooHospitalResp;
import com.soldenia.patient.domain.Response;

class CooHospitalResponseType extends TypeToken<Response<GetCooHospitalResp>> {

	final CooHospitalApi cooHospitalApi;
	
	CooHospitalResponseType(CooHospitalApi api){
		cooHospitalApi = api;
	}
}
