/*
 * Captures Response<GetRecDepartResp> so that Gson can parse the reply to getRecDepartment.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.GetRecDepartResp;
import com.soldenia.patient.domain.Response;

class RecDepartmentTypeToken extends TypeToken<Response<GetRecDepartResp>>{
	final DepartmentApi api;
	RecDepartmentTypeToken(DepartmentApi departmentApi){
		super();
		this.api=departmentApi;
	}
}
