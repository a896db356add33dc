package com.zennelor;

import android.content.Intent;
import android.net.Uri;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

/**
 * Answers the customer-service phone dialog: the confirm button (1) calls the chosen number, the
 * other button only closes the dialog.
 */
class DepartmentBackClickListener implements IAlertDialogButtonListenerTz {

	final KefuPhoneItemClickListener listener;
	final String phone;

	DepartmentBackClickListener(KefuPhoneItemClickListener listener, String phone) {
		this.listener = listener;
		this.phone = phone;
	}

	@Override
	public void onClick(int position) {
		if (position == 1) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + phone));
			listener.activity.startActivity(intent);
		}
	}
}
