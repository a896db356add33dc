/*
 * Click handler for DingdandetailHz whose behaviour is fixed by the action code given at
 * construction. Codes 0 and 2 show the hz_tip0 toast and 4 shows hz_tip3. Code 3 opens
 * HuizhenMessageDetailActivity for a result, and any other code does nothing.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.ToastUtil;

class DingdandetailHzClickListener implements View.OnClickListener {
	final DingdandetailHz hostActivity;
	final int action;

	DingdandetailHzClickListener(DingdandetailHz dingdandetailHz, int action) {
		this.hostActivity = dingdandetailHz;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (action == 0) {
			ToastUtil.showToastLong(hostActivity.mContext.getResources().getString(R.string.hz_tip0));
		} else if (action == 2) {
			ToastUtil.showToastLong(hostActivity.mContext.getResources().getString(R.string.hz_tip0));
		} else if (action == 3) {
			// The host's fromId and cma go as i1 and i9, with i7 naming DingdandetailHz as the
			// caller; the result returns to the host under request code 1001.
			Intent intent = new Intent(hostActivity.mContext, HuizhenMessageDetailActivity.class);
			intent.putExtra("i7", "DingdandetailHz");
			intent.putExtra("i1", hostActivity.fromId);
			intent.putExtra("i9", hostActivity.cma);
			hostActivity.startActivityForResult(intent, 1001);
		} else if (action == 4) {
			ToastUtil.showToastLong(hostActivity.mContext.getResources().getString(R.string.hz_tip3));
		}

	}

}
