/*
 * Fetches department data: the recommended departments for a hospital, the cooperating-hospital
 * recommendation for a department, and the full and hot department lists. Each call shows the
 * progress dialog and parses its reply with its own type token.
 */
package com.soldenia.patient.apis;

import android.content.Context;

import com.soldenia.patient.domain.DepartmentDetail;
import com.soldenia.patient.domain.GetZennelorDepart;
import com.soldenia.patient.domain.GetRecDepartResp;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Request;

public class DepartmentApi extends BaseApi {
	public DepartmentApi(Context context) {
		this.mContext = context;
	}

	public void getRecDepartment(String hospitalid,PostListener<GetRecDepartResp> listener){
		 Request request = new Request(this.mContext);
		 // The bare hospital id string is the body itself, not a wrapper object such as IdModel.
		 request.setBody(hospitalid);
		 postAsync(this.ApiUrl + "api/Consultation/GetRecDepartment", request, new RecDepartmentTypeToken(this).getType(), listener, null, true);
	}
	
	public void getRecDepartmentZennelor(String departmentid,PostListener<GetZennelorDepart> listener){
		 Request request = new Request(this.mContext);
		 // Also uses a bare string body. This one goes to a CooHospital path, and its reply is
		 // parsed as GetZennelorDepart.
		 request.setBody(departmentid);
		 postAsync(this.ApiUrl + "api/CooHospital/GetCooRecommendDepartment", request, new ZennelorDepartmentTypeToken(this).getType(), listener, null, true);
	}
	/***
	 * 获取科室类别
	 * @param listener
	 */
	public void getDepartments(PostListener<ItemsResp<DepartmentDetail>> listener) {
		Request request = new Request(this.mContext);
		// Sends no body. getHotDepartments parses its reply into the same ItemsResp shape.
		postAsync(this.ApiUrl + "api/System/GetDepartments", request, new DepartmentsTypeToken(this).getType(), listener, null, true);
	}

	/***
	 * 获取热门科室
	 * @param listener
	 */
	public void getHotDepartments(PostListener<ItemsResp<DepartmentDetail>> listener) {
		Request request = new Request(this.mContext);
		postAsync(this.ApiUrl + "api/System/GetHotDepartments", request, new HotDepartmentsTypeToken(this).getType(), listener, null, true);
	}
}
