/*
 * Confirm handler for an input dialog. It cancels the shared DialogUtil.mDialog and hands the
 * stored index and the EditText's current text to the optional listener. Last, it hides the soft
 * keyboard.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soldenia.patient.model.IAlertDialogButtonListener;

final class InputDialogConfirmListener implements android.view.View.OnClickListener
{
	final IAlertDialogButtonListener listener;
	final int i;
	final EditText editText;
	final Context context;

	InputDialogConfirmListener(IAlertDialogButtonListener listener, int i, EditText editText, Context context)
	{
		this.listener = listener;
		this.i = i;
		this.editText = editText;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null)
			DialogUtil.mDialog.cancel();
		if (listener != null)
			listener.onClick(i, editText.getText().toString());
		// The keyboard is hidden through the EditText's window token, and this step runs even when
		// the listener is null.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
