/*
 * Click handler that cancels the shared DialogUtil.mDialog, if set, and then reports the stored
 * index, the button's current label and the stored text to the listener.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

final class Tel2ShareClickListener implements View.OnClickListener{
	final IAlertDialogButtonListenerTel2 listener;
	final int index;
	final Button button;
	final String text;
	Tel2ShareClickListener(IAlertDialogButtonListenerTel2 listener, int index1,Button button,String text){
		this.listener =listener; this.index =index1;
		this.button =button; this.text =text;
	}
	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			// The dialog is already cancelled when the listener runs, because the cancel comes
			// first.
			listener.onClick(index, button.getText().toString(),text);
		}	
		
	}

}
