/*
 * Builds one clickable chip per hot hospital in HotHospitalMgr's flow layout, styled blue with
 * white text and 6 dp spacing. The GetHotHospitalsResp is stored as the view's tag so
 * HotHospitalMgr, registered as each chip's listener, can identify the hospital clicked. Errors
 * are ignored.
 */
package com.soldenia.patient.views;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.GetHotHospitalsResp;
import com.soldenia.patient.utils.DensityUtil;

import java.util.List;

class HotHospitalCallback implements BaseApi.PostListener<List<GetHotHospitalsResp>> {
	final HotHospitalMgr mgr;

	HotHospitalCallback(HotHospitalMgr mgr) {
		super();
		this.mgr = mgr;
	}

	@Override
	public void onSuccess(List<GetHotHospitalsResp> result) {
		showHotHospitals(result);

	}

	@Override
	public void onError(String error, List<GetHotHospitalsResp> result) {
		handleError(error, result);

	}
	public void showHotHospitals(List<GetHotHospitalsResp> result) 
	{

		// Clearing happens before the null check, so a null result empties the layout instead of
		// keeping old chips.
		mgr.flowLayout.removeAllViews();
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				TextView txt = new TextView(mgr.context);
				LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				txt.setBackgroundResource(R.color.blue3);
				// dip2px converts 6 dp to pixels; the same value pads the text and spaces the
				// chips.
				int p = DensityUtil.dip2px(mgr.context, 6);
				txt.setPadding(p, p, p, p);
				itemParam.setMargins(p, p, p, p);
				txt.setTextColor(Color.WHITE);
				txt.setTag(result.get(i));
				txt.setText(result.get(i).getDisplayName());
				mgr.flowLayout.addView(txt, itemParam);
				txt.setOnClickListener(mgr);
			}
		}

	}

	public void handleError(String error, List<GetHotHospitalsResp> result) {

	}

}
