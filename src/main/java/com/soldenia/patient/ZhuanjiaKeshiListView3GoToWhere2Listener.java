/*
 * Dialog button handler that starts the activity's doNetWorkGoToWhere2 request with the cached
 * user's id, the activity's doctroId and position, and a fixed 0.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class ZhuanjiaKeshiListView3GoToWhere2Listener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView3Activity activity;

	ZhuanjiaKeshiListView3GoToWhere2Listener(ZhuanjiaKeshiListView3Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.doNetWorkGoToWhere2(CacheUtil.getUser().getId(), this.activity.doctroId, this.activity.position, 0);
	}
}
