/*
 * Click handler that opens HuizhenjiluActivity for a result under request code 100. It passes the
 * activity's fromId as i1, cma as i9 and "MessageDetailActivity" as the caller tag i7.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.view.View;

class OpenHuizhenjiluClickListener implements View.OnClickListener {
	final HuizhenMessageDetailActivity activity;

	OpenHuizhenjiluClickListener(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, HuizhenjiluActivity.class);
		intent.putExtra("i7", "MessageDetailActivity");
		intent.putExtra("i1", activity.fromId);
		intent.putExtra("i9", activity.cma);
		activity.startActivityForResult(intent, 100);
	}

}
