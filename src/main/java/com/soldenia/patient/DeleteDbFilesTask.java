/*
 * Runnable, started on its own thread by LogoutTask, that removes three database files by path
 * through FileUtil.delFileByPath; run() does not read the stored LogoutTask.
 */
package com.soldenia.patient;

import com.soldenia.patient.utils.FileUtil;

class DeleteDbFilesTask implements Runnable {
	final LogoutTask logoutTask;

	DeleteDbFilesTask(LogoutTask logoutTask) {
		this.logoutTask = logoutTask;
	}
	@Override
	public void run() {
		FileUtil.delFileByPath("/libs/com.getui.sdk.deviceId.db");
		FileUtil.delFileByPath("/libs/com.igexin.sdk.deviceId.db");
		FileUtil.delFileByPath("/libs/com.soldenia.specialister.db");
	}
}
