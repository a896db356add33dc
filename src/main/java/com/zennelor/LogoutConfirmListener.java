/*
 * Logout confirmation dialog callback. When the positive button's text equals the confirm string,
 * it posts a LogoutTask to the activity's handler; any other text does nothing.
 */
package com.zennelor;

import com.soldenia.patient.R;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class LogoutConfirmListener implements IAlertDialogButtonListenerTel2{
	
	final MyActivityZenneLor activity;
	
	LogoutConfirmListener(MyActivityZenneLor activity)
	{
		this.activity = activity;
	}

	
	@Override
	public void onClick(int position, String positive, String negative) {
		if (positive.equals(activity.getResources().getString(R.string.dialog_confirm)))
		{
			activity.handler.post(new LogoutTask(this));
		}else if (positive.equals(activity.getResources().getString(R.string.dialog_cancle))){
			
		}
	}
}
