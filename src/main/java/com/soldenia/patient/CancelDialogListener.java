/*
 * Dialog button handler that closes the dialog whose button was pressed and leaves the activity's
 * state unchanged.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	final ZhuanjiaKeshiListViewHzActivity activity;

	CancelDialogListener( final ZhuanjiaKeshiListViewHzActivity act )
	{
		activity = act;
	}

	@Override
	public void onClick( DialogInterface arg0, int arg1 )
	{
		arg0.dismiss();
	}
}
