/*
 * Click handler that cancels the shared DialogUtil.mDialog, if set, and then gives the listener
 * the stored index, the button's current label and the stored text.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.Button;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

final class Tel2ConfirmClickListener implements View.OnClickListener{
	final IAlertDialogButtonListenerTel2 listener;
	final int index;
	final Button button;
	final String text;
	Tel2ConfirmClickListener(IAlertDialogButtonListenerTel2 listener, int index,Button button,String text){
		this.listener =listener; this.index =index;
		this.button =button; this.text =text;
	}
	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			// With no listener, the only effect of the click is closing the shared dialog.
			listener.onClick(index, button.getText().toString(),text);
		}	
		
	}

}
