/*
 * Click handler that cancels the shared DialogUtil.mDialog, if set, and then calls the listener,
 * if one was given, with the fixed index 0.
 */
package com.soldenia.patient.utils;

import android.view.View;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

final class TzButtonClickListener implements View.OnClickListener{
	final IAlertDialogButtonListenerTz listener;
	TzButtonClickListener(IAlertDialogButtonListenerTz listener){
		this.listener =listener;
	}
	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			// The index is always 0, since this handler stores none.
			listener.onClick(0);
		} 
	
		
	}

}
