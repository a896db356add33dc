/*
 * DialogInterface button handler that ignores the dialog and button arguments. It cancels the
 * shared DialogUtil.mDialog and forwards only its stored text to the optional listener.
 */
package com.soldenia.patient.utils;

import android.content.DialogInterface;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel;

final class TelDialogClickListener implements DialogInterface.OnClickListener
{
	final IAlertDialogButtonListenerTel listener;
	final String text;

	TelDialogClickListener(IAlertDialogButtonListenerTel listener, String text)
	{
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (DialogUtil.mDialog != null)
			DialogUtil.mDialog.cancel();
		if (listener!=null)
			listener.onClick(text);
	}
}
