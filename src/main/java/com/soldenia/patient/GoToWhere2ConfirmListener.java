/*
 * Confirm handler for a dialog. It passes the cached user's id, the activity's doctroId and
 * position, and a fixed 0 to doctorNetWorkGoToWhere2.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class GoToWhere2ConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final ZhuanjiaKeshiListViewHzActivity activity;

	GoToWhere2ConfirmListener( final ZhuanjiaKeshiListViewHzActivity act )
	{
		activity = act;
	}

	@Override
	public void onClick( DialogInterface arg0, int arg1 )
	{
		// Precondition: a user must be cached when this dialog is confirmed, since its id is read
		// directly.
		int userId = CacheUtil.getUser().getId();
		activity.doNetWorkGoToWhere2( userId, activity.doctroId, activity.position, 0 );
	}
}
