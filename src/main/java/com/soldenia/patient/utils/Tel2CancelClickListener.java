/*
 * Click handler that cancels the shared DialogUtil.mDialog, if set, and then passes the stored
 * index, the button's current label and the stored text to the listener.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

final class Tel2CancelClickListener implements View.OnClickListener{
	final IAlertDialogButtonListenerTel2 listener;
	final int index;
	final Button button;
	final String text;
	Tel2CancelClickListener(IAlertDialogButtonListenerTel2 listener, int index,Button button,String text){
		this.listener =listener; this.index =index;
		this.button =button; this.text =text;
	}
	@Override
	public void onClick(View v) {
		// With a listener set, the shared dialog is cancelled here and cancelled again after the
		// callback returns.
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			listener.onClick(index, button.getText().toString(),text);
			DialogUtil.mDialog.cancel();
		}	
		
	}

}
