/*
 * Downloads the update package off the main thread, showing progress in the given dialog. It
 * stores the file in util.apkFile, then posts 2 to util.mHandler when a file came back and 4 when
 * it did not.
 */
package com.soldenia.patient.utils;

import android.app.ProgressDialog;

import com.soldenia.patient.bean.VersionInfo;

class ApkDownloadThread extends Thread {
	final UpdateUtil util;
	final VersionInfo info;
	final ProgressDialog dialog;
	
	ApkDownloadThread(UpdateUtil util, VersionInfo info, ProgressDialog dialog) {
		this.util = util;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			// 从获取的网址下载最新的安装包
			util.apkFile = UpdateUtil.downLoadApk(info.getVersionAddress(), dialog);
			dialog.dismiss();
			if (util.apkFile != null) {
				util.mHandler.sendEmptyMessage(2);
			} else {
				util.mHandler.sendEmptyMessage(4);
			}
		} catch (Exception e) {
			// Any exception is handled like a null file: the dialog is closed and 4 is posted, so
			// the user is still told.
			dialog.dismiss();
			util.mHandler.sendEmptyMessage(4);
			e.printStackTrace();
		}
	}
}
