/*
 * Dialog button callback that calls doNetWorkCloseTuWen when the confirm button is pressed; the
 * cancel button does nothing.
 */
package com.soldenia.patient.activity;

import com.soldenia.patient.R;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class TuwenCloseDialogListener implements
		IAlertDialogButtonListenerTel2 {

	final TuwenDetailActivity activity;
	
	TuwenCloseDialogListener(TuwenDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(int witch, String button, String string) {
		// Buttons are told apart by comparing their label text with the string resources.
		if (button.equals(activity.getResources().getString(R.string.dialog_confirm))) {
			activity.doNetWorkCloseTuWen();
		} else if (button.equals(activity.getResources().getString(R.string.dialog_cancle))) {
			
		}
	}

}
