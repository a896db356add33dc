/*
 * Captures Response<ItemsResp<DepartmentDetail>> so that Gson can parse the hot department list
 * returned to getHotDepartments.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.DepartmentDetail;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Response;

class HotDepartmentsTypeToken extends TypeToken<Response<ItemsResp<DepartmentDetail>>> {
	final DepartmentApi api;

	HotDepartmentsTypeToken(DepartmentApi departmentApi) {
		super();
		this.api = departmentApi;
	}
}
