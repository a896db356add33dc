/*
 * Selection handler for a dialog. It cancels the shared static DialogUtil.mDialog, then, when a
 * listener exists, calls it with the stored index and text and the TextView's text as read during
 * this click.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.model.IAlertDialogButtonListener3;

final class DialogTextSelectListener implements android.view.View.OnClickListener
{
	final IAlertDialogButtonListener3 listener;
	final int i;
	final String text;
	final TextView textView;

	DialogTextSelectListener(IAlertDialogButtonListener3 listener, int i, String text, TextView textView)
	{
		this.listener = listener;
		this.i = i;
		this.text = text;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null)
			DialogUtil.mDialog.cancel();
		if (listener != null)
			listener.onClick(i, text, textView.getText().toString());
	}
}
