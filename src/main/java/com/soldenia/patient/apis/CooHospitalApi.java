/*
 * Posts hospital lookups. GetCooHospital sends a GetCooHospitalReq and shows a cancellable
 * progress dialog. getHotHospitals sends a Request with no body and expects a list of hot
 * hospitals.
 */
package com.soldenia.patient.apis;

import android.content.Context;

import com.soldenia.patient.domain.GetCooHospitalReq;
import com.soldenia.patient.domain.GetCooHospitalResp;
import com.soldenia.patient.domain.GetHotHospitalsResp;
import com.soldenia.patient.domain.Request;

import java.util.List;

public class CooHospitalApi extends BaseApi {
	public CooHospitalApi(Context mContext) {
		this.mContext = mContext;
	}

	public void GetCooHospital(GetCooHospitalReq getCooHospital,
			final PostListener<GetCooHospitalResp> callBack) {
		Request req = new Request(this.mContext);
		req.setBody(getCooHospital);
		// The true flag is passed to HttpUtils along with the null loading text; getHotHospitals
		// passes false instead.
		this.postAsync(this.ApiUrl + "api/CooHospital/GetCooHospital", req,
				new CooHospitalResponseType(this).getType(),
				callBack, null, true);
	}
	
	public void getHotHospitals(PostListener<List<GetHotHospitalsResp>> callBack){//获取热门医院
		Request rsp = new Request(mContext);
		postAsync(ApiUrl+"api/System/GetHotHospitals", rsp,
				new HotHospitalListResponseType(this).getType(), callBack,null,false);
	}
}
