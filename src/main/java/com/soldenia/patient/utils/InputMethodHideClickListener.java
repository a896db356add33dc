/*
 * Dismiss handler for an input dialog. It cancels the shared DialogUtil.mDialog without reporting
 * the typed text, then asks the InputMethodManager to hide the soft keyboard tied to the
 * EditText's window token.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class InputMethodHideClickListener implements android.view.View.OnClickListener
{

	final Context context;
	final EditText editText;

	InputMethodHideClickListener(Context context, EditText editText)
	{
		this.context = context;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null)
			DialogUtil.mDialog.cancel();
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
