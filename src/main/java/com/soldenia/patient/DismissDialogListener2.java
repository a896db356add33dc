/*
 * Dialog button handler that only closes the dialog whose button was pressed; none of the
 * activity's state is touched.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener
{
	final ZhuanjiaKeshiListViewHzActivity activity;

	DismissDialogListener2( final ZhuanjiaKeshiListViewHzActivity act )
	{
		activity = act;
	}

	@Override
	public void onClick( DialogInterface arg0, int arg1 )
	{
		arg0.dismiss();
	}
}
