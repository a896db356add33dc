/*
 * Button callback for MyActivity's logout dialog: if the pressed label equals the confirm string
 * it posts a LogoutTask to the activity's handler, and a cancel press does nothing.
 */
package com.soldenia.patient;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class MyActivityTelDialogListener implements IAlertDialogButtonListenerTel2 {
	final MyActivity activity;
	
	MyActivityTelDialogListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int checkedItem, String which, String telphone) {
		// Buttons are matched by their localized label text, so which must equal the resource
		// string exactly; a null which throws NullPointerException here.
		if(which.equals(activity.getResources().getString(R.string.dialog_confirm))){
			//退出
			activity.handler.post(new LogoutTask(this));
		}else if(which.equals(activity.getResources().getString(R.string.dialog_cancle))){
		}
	}
}
