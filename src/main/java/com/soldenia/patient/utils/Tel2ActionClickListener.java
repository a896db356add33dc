/*
 * Click handler that cancels the shared DialogUtil.mDialog, if set, and then gives the listener
 * the stored index, the button's current label and the stored text.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

final class Tel2ActionClickListener implements View.OnClickListener{
	final IAlertDialogButtonListenerTel2 listener;
	final int index;
	final Button button;
	final String text;
	Tel2ActionClickListener(IAlertDialogButtonListenerTel2 listener, int index,Button button,String text){
		this.listener =listener; this.index =index;
		this.button =button; this.text =text;
	}
	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			// The label is read at click time, so a button relabelled after this handler was built
			// reports its new text.
			listener.onClick(index, button.getText().toString(),text);
		}	
		
	}

}
