/*
 * Click handler on DoctorDetialActivity that shows tv_zjdetail_grjs2 in place of tv_zjdetail_grjs.
 */
package com.zxing.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DoctorDetialExpandGrjsClickListener implements OnClickListener {

	final DoctorDetialActivity owner ;

	DoctorDetialExpandGrjsClickListener(DoctorDetialActivity owner_ ) {
		owner = owner_ ;
	}

	@Override
	public void onClick(View v) {
		owner.tv_zjdetail_grjs2.setVisibility(View.VISIBLE);
		owner.tv_zjdetail_grjs.setVisibility(View.GONE);
		// The zhankai view is hidden as well once the swap is made.
		owner.zhankai.setVisibility(View.GONE);
	}

}
