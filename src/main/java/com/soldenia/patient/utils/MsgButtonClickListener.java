/*
 * Dialog button handler that cancels the shared DialogUtil.mDialog and then reports its fixed
 * index and text to the listener, if one was supplied.
 */
package com.soldenia.patient.utils;

import android.content.DialogInterface;

import com.soldenia.patient.model.IAlertDialogButtonListenerMsg;

final class MsgButtonClickListener implements DialogInterface.OnClickListener{
	final IAlertDialogButtonListenerMsg listener;
	final int index;
	final String text;
	MsgButtonClickListener(IAlertDialogButtonListenerMsg listener, 
	         int index,String text){this.listener=listener;this.index=index;this.text=text;}
	@Override
	public void onClick(DialogInterface dialog, int which) { 
		// The dialog passed to onClick is not used; only the static DialogUtil.mDialog is
		// cancelled.
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			listener.onClick(index,text);
		}	}
	
	
}
