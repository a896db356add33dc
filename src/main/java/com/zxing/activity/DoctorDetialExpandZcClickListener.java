/*
 * Click handler on DoctorDetialActivity that shows tv_zjdetail_zc2 in place of tv_zjdetail_zc.
 */
package com.zxing.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DoctorDetialExpandZcClickListener implements OnClickListener {

	final DoctorDetialActivity owner ;

	DoctorDetialExpandZcClickListener(DoctorDetialActivity owner_) {
		owner = owner_ ;
	}
	
	@Override
	public void onClick(View v) {
		owner.tv_zjdetail_zc2.setVisibility(View.VISIBLE);
		owner.tv_zjdetail_zc.setVisibility(View.GONE);
		// The zhankai2 view is hidden as well once the swap is made.
		owner.zhankai2.setVisibility(View.GONE);
	}

}
