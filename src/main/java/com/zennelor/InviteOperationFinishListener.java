/*
 * Dialog-button callback that closes InviteOperationActivity whichever button is pressed, because
 * the position is not checked.
 */
package com.zennelor;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

class InviteOperationFinishListener implements IAlertDialogButtonListenerTz {
	
	final InviteOperationActivity activity;
	
	InviteOperationFinishListener(InviteOperationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(int position) {
		activity.finish();
	}
	
}
