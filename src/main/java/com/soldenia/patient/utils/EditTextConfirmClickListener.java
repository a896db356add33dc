/*
 * Click handler for a dialog with a text field. It cancels the shared DialogUtil.mDialog, gives
 * the listener the stored index and the text currently typed into the EditText, and then hides the
 * soft keyboard for that field's window.
 */
package com.soldenia.patient.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soldenia.patient.model.IAlertDialogButtonListener;

final class EditTextConfirmClickListener implements View.OnClickListener{
	final IAlertDialogButtonListener listener;
	final int index;
	final EditText editText;
	final Context context;
	EditTextConfirmClickListener(IAlertDialogButtonListener listener, int index,EditText editText,Context context){
		this.listener =listener; this.index =index;
		this.editText =editText;this.context =context;
	}
	@Override
	public void onClick(View v) { 
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		// A null listener skips only the callback; the dialog is still cancelled and the keyboard
		// still hidden.
		if (listener != null) {
			listener.onClick(index,editText.getText().toString());
		}
		// The context only supplies the input method service; the window token comes from the
		// EditText.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		
	}

}
