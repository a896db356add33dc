/*
 * Dialog button handler that starts the activity's doNetWorkGoToWhere2 request with the cached
 * user's id, the activity's doctroId and P, and a fixed 0.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class ZhuanjiaKeshiListView4GoToWhere2Listener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView4Activity activity;

	ZhuanjiaKeshiListView4GoToWhere2Listener(ZhuanjiaKeshiListView4Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.doNetWorkGoToWhere2(CacheUtil.getUser().getId(), this.activity.doctroId, this.activity.P, 0);
	}
}
