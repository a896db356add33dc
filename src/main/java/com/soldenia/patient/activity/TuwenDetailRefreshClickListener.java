/*
 * Click handler that reloads the detail by calling the activity's doNetWorkTuWenDetail on each
 * tap.
 */
package com.soldenia.patient.activity;

import android.view.View;

class TuwenDetailRefreshClickListener implements View.OnClickListener {
	final TuwenDetailActivity activity;
	
	TuwenDetailRefreshClickListener(TuwenDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.doNetWorkTuWenDetail();
	}
}
