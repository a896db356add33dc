/*
 * Click handler that cancels the dialog held in the static DialogUtil.mDialog, if one is set, and
 * then hides the soft keyboard for the window of the given EditText.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ContextEditTextDismissClickListener implements View.OnClickListener{
	final Context context;
	final EditText editText;
	ContextEditTextDismissClickListener(Context context,EditText editText){
		this.context =context;
		this.editText =editText;
	}
	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		// The keyboard is hidden even when no dialog was open; the EditText only supplies the
		// window token here.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);   
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	
}
