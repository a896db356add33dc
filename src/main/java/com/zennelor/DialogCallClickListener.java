package com.zennelor;

import android.content.Intent;
import android.net.Uri;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

/**
 * Answers the assistant hotline dialog of NewDetailActivity: the confirm button (1) calls the
 * hotline shown in the dialog.
 */
class DialogCallClickListener implements IAlertDialogButtonListenerTz {

	final NewDetailActivity activity;

	DialogCallClickListener(NewDetailActivity activity) {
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
