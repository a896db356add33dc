package com.soldenia.patient.apis;

import android.content.Context;

import com.soldenia.patient.domain.DepartmentDetail;
import com.soldenia.patient.domain.GetZennelorDepart;
import com.soldenia.patient.domain.GetRecDepartResp;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Request;

public class DepartmentApi extends BaseApi {
	public DepartmentApi(Context paramContext) {
		this.mContext = paramContext;
	}

	public void getRecDepartment(String hospitalid,PostListener<GetRecDepartResp> paramPostListener){
		 Request localRequest = new Request(this.mContext);
		 localRequest.setBody(hospitalid);
		 postAsync(this.ApiUrl + "api/Consultation/GetRecDepartment", localRequest, new RecDepartmentTypeToken(this).getType(), paramPostListener, null, true);
	}
	
	public void getRecDepartmentZennelor(String departmentid,PostListener<GetZennelorDepart> paramPostListener){
		 Request localRequest = new Request(this.mContext);
		 localRequest.setBody(departmentid);
		 postAsync(this.ApiUrl + "api/CooHospital/GetCooRecommendDepartment", localRequest, new ZennelorDepartmentTypeToken(this).getType(), paramPostListener, null, true);
	}
	/***
	 * 获取科室类别
	 * @param paramPostListener
	 */
	public void getDepartments(PostListener<ItemsResp<DepartmentDetail>> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		postAsync(this.ApiUrl + "api/System/GetDepartments", localRequest, new DepartmentsTypeToken(this).getType(), paramPostListener, null, true);
	}

	/***
	 * 获取热门科室
	 * @param paramPostListener
	 */
	public void getHotDepartments(PostListener<ItemsResp<DepartmentDetail>> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		postAsync(this.ApiUrl + "api/System/GetHotDepartments", localRequest, new HotDepartmentsTypeToken(this).getType(), paramPostListener, null, true);
	}
}
