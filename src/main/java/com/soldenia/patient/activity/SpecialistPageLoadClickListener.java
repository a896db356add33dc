/*
 * Footer click that shows the loading state and requests the next page of ratings.
 */
package com.soldenia.patient.activity;

import android.view.View;

class SpecialistPageLoadClickListener implements View.OnClickListener {
	final SpecialistDetailActivity activity;
	
	SpecialistPageLoadClickListener(SpecialistDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setListFooterLoading();// 更改状态
		// Post-increment: the current which_page is requested, then advanced.
		activity.doNetWorkRatings(activity.which_page++); // 开始加载
	}
}
