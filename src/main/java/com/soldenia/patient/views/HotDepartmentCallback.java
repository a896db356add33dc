/*
 * Turns the hot department response into a row of clickable chips in the manager's flow layout.
 * Each chip is a white-on-blue TextView tagged with its DepartmentDetail, and HotdepartmentMgr
 * itself is the click listener, so it can read the department back from the clicked view's tag.
 * Errors are ignored.
 */
package com.soldenia.patient.views;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.DepartmentDetail;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.utils.DensityUtil;

class HotDepartmentCallback implements
		BaseApi.PostListener<ItemsResp<DepartmentDetail>> {
	final HotdepartmentMgr mgr;

	HotDepartmentCallback(HotdepartmentMgr mgr) {
		super();
		this.mgr = mgr;
	}

	@Override
	public void onSuccess(ItemsResp<DepartmentDetail> result) {
		showHotDepartments(result);

	}

	@Override
	public void onError(String error, ItemsResp<DepartmentDetail> result) {
		handleError(error, result);

	}
	public void showHotDepartments(ItemsResp<DepartmentDetail> result) {
		// Returning before removeAllViews keeps the previous chips when the response or its items
		// are null.
		if (result == null || result.getItems() == null)
			return;

		mgr.flowLayout.removeAllViews();
		for (int i = 0; i < result.getItems().size(); i++) {
			TextView txt = new TextView(mgr.context);
			LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			txt.setBackgroundResource(R.color.blue3);
			// 6 dp converted to pixels for the screen density, used for both padding and margin.
			int p = DensityUtil.dip2px(mgr.context, 6);
			txt.setPadding(p, p, p, p);
			itemParam.setMargins(p, p, p, p);
			txt.setTextColor(Color.WHITE);
			txt.setText(result.getItems().get(i).getDisplayName());
			txt.setTag(result.getItems().get(i));
			mgr.flowLayout.addView(txt, itemParam);
			txt.setOnClickListener(mgr);

		}

	}

	public void handleError(String error, ItemsResp<DepartmentDetail> result) 
	{

	}

}
