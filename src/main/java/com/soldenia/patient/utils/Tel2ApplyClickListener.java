/*
 * Click handler that cancels the shared DialogUtil.mDialog, if set, and then passes the stored
 * index, the button's current label and the stored text to the listener.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

final class Tel2ApplyClickListener implements View.OnClickListener{
	final IAlertDialogButtonListenerTel2 listener;
	final int index;
	final Button button;
	final String text;
	Tel2ApplyClickListener(IAlertDialogButtonListenerTel2 listener, int index,Button button,String text1){
		this.listener =listener; this.index =index;
		this.button =button; this.text =text1;
	}
	@Override
	public void onClick(View v) {
		
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			// A null listener means the click only closes the dialog; the label is read only when
			// a listener exists.
			listener.onClick(index, button.getText().toString(),text);
		}	
		
	}

}
