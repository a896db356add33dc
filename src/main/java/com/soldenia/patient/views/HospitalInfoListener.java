/*
 * Fills CooHospitalViewMgr's hospital screen from the detail response: the response becomes its
 * model, an image pager built from its images is added to layoutPic, and the display name is
 * shown; errors are ignored.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.GetCooHospitalResp;

/**
 * 医院详细信息
 *
 */
class HospitalInfoListener implements BaseApi.PostListener<GetCooHospitalResp> {
	final CooHospitalViewMgr viewMgr;

	HospitalInfoListener(CooHospitalViewMgr viewMgr) {
		super();
		this.viewMgr = viewMgr;
	}

	@Override
	public void onSuccess(GetCooHospitalResp result) {
		showHospital(result);
	}

	@Override
	public void onError(String error, GetCooHospitalResp result) {
		handleError(error, result);

	}
	public void showHospital(GetCooHospitalResp result) {
		viewMgr.model = result;
		ImageViewPagerView picView = new ImageViewPagerView(viewMgr.context);
		picView.setData(viewMgr.model.getImages());
		// Each success adds another pager root; nothing already in layoutPic is removed.
		viewMgr.layoutPic.addView(picView.root);

		viewMgr.txtHospital.setText(viewMgr.model.getDisplayName());
	}

	public void handleError(String error, GetCooHospitalResp result) 
	{
	}

}
