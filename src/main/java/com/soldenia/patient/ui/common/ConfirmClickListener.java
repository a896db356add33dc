/*
 * Ends the single-image viewer with RESULT_OK and returns the activity's current dirpath under
 * "path". The picture activities that opened it pass that result on and finish.
 */
package com.soldenia.patient.ui.common;

import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ShowImageActivity activity;

	ConfirmClickListener(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("path", activity.dirpath);
		intent.putExtra("i6", "MyActivity");
		activity.setResult(ShowImageActivity.RESULT_OK, intent);
		activity.finish();
	}
}
