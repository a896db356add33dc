/*
 * Turns download result codes into UI actions on the handler's thread: 2 installs the downloaded
 * package, 4 shows a failure toast, and other codes are ignored.
 */
package com.soldenia.patient.utils;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends	Handler {
	final UpdateUtil updateUtil;
	
	UpdateHandler(UpdateUtil updateUtil) { this.updateUtil = updateUtil; }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				/*下载成功后调用安装*/
				updateUtil.installApk();
				break;
			case 4:
				ToastUtil.showToastLong("下载新版本失败");
				break;
			default:
				break;
		}
	}
}
