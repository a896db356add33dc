/*
 * Dialog button handler that starts the activity's doNetWorkGoToWhere request with the cached
 * user's id, the activity's doctroId and clickedPosition, and a fixed 0.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class ZhuanjiaKeshiListView5GoToWhereListener implements android.content.DialogInterface.OnClickListener {
	final ZhuanjiaKeshiListView5Activity activity;

	ZhuanjiaKeshiListView5GoToWhereListener(ZhuanjiaKeshiListView5Activity act) {
		this.activity = act;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.doNetWorkGoToWhere(CacheUtil.getUser().getId(), this.activity.doctroId, this.activity.clickedPosition, 0);
	}
}
