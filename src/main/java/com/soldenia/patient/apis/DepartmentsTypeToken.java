/*
 * Captures Response<ItemsResp<DepartmentDetail>> so that Gson can parse the full department list
 * returned to getDepartments.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.DepartmentDetail;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Response;

class DepartmentsTypeToken extends TypeToken<Response<ItemsResp<DepartmentDetail>>> {
	final DepartmentApi api;

	DepartmentsTypeToken(DepartmentApi departmentApi) {
		super();
		this.api = departmentApi;
	}
}
