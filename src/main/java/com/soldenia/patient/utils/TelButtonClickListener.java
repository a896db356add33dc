/*
 * Click handler for a phone dialog button. It cancels the shared DialogUtil.mDialog, then gives
 * the optional listener three values: the stored index, the button's label read at click time, and
 * the stored tel string.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

final class TelButtonClickListener implements android.view.View.OnClickListener
{
	final IAlertDialogButtonListenerTel2 listener;
	final int i;
	final Button textView;
	final String tel;

	TelButtonClickListener(IAlertDialogButtonListenerTel2 listener, int i, Button textView, String tel)
	{
		this.listener = listener;
		this.i = i;
		this.textView = textView;
		this.tel = tel;
	}

	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null)
			DialogUtil.mDialog.cancel();
		if (listener != null)
			listener.onClick(i, textView.getText().toString(), tel);
	}
}
