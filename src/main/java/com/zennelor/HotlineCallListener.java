package com.zennelor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

/**
 * Answers the customer-service dialog of OrderDetailActivity: the confirm button (1) calls the
 * hotline shown in the dialog, cancel (0) only closes it.
 */
class HotlineCallListener implements IAlertDialogButtonListenerTz {

	final Activity activity;

	HotlineCallListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int position) {
		if (position == 1) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + "400-000-0000"));
			activity.startActivity(intent);
		}
	}
}
