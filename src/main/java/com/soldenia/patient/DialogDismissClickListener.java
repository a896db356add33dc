/*
 * View click handler that closes the owning MyActivity's mDialog, so mDialog must be non-null
 * whenever this view can be clicked.
 */
package com.soldenia.patient;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final MyActivity activity;
	DialogDismissClickListener(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.mDialog.dismiss();
	}
}
