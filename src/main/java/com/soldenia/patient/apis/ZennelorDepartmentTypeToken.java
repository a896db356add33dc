/*
 * Captures Response<GetZennelorDepart> so that Gson can parse the reply to
 * getRecDepartmentZennelor.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.GetZennelorDepart;
import com.soldenia.patient.domain.Response;

class ZennelorDepartmentTypeToken extends TypeToken<Response<GetZennelorDepart>>{
	final DepartmentApi api;
	ZennelorDepartmentTypeToken(DepartmentApi departmentApi){
		super();
		this.api=departmentApi;
	}
}
