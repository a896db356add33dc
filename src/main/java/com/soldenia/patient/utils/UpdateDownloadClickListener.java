/*
 * Download button handler that dismisses the dialog and then starts downloading the new version's
 * package via downLoadApkTask, exactly as UpdateConfirmClickListener does.
 */
package com.soldenia.patient.utils;

import android.app.Dialog;
import android.view.View;

import com.soldenia.patient.bean.VersionInfo;

class UpdateDownloadClickListener implements View.OnClickListener {
	final UpdateUtil util;
	final Dialog dialog;
	final VersionInfo info;
	
	UpdateDownloadClickListener(UpdateUtil util, Dialog dialog, VersionInfo info) {
		this.util = util;
		this.dialog = dialog;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		util.downLoadApkTask(info);
	}
	
}
