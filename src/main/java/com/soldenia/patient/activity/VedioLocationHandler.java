/*
 * Receives the location result and, for what 0, 1 or 3, closes the progress dialog, sets
 * GlobalApplication.isLocaled to 1 and loads the city list.
 */
package com.soldenia.patient.activity;

import android.os.Handler;
import android.os.Message;

import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.ToastUtil;

class VedioLocationHandler extends Handler {
	final VedioOrderFirstActivity activity;
	
	VedioLocationHandler(VedioOrderFirstActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 0 is a failure and 3 is a denied permission, each shown with a toast, while 1 goes on
		// silently; other codes are ignored and leave the dialog open.
		switch (msg.what) {
			case 0:
				activity.progressDialog.cancel();
				ToastUtil.showToastShort("定位失败");
				GlobalApplication.isLocaled = 1;
				activity.doNetWorkCity();
				break;
			case 1:
				activity.progressDialog.cancel();
				GlobalApplication.isLocaled = 1;
				activity.doNetWorkCity();
				break;
			case 3:
				activity.progressDialog.cancel();
				ToastUtil.showToastLong("定位权限被拒绝，无法进行完整体验");
				GlobalApplication.isLocaled = 1;
				activity.doNetWorkCity();
				break;
			default:
				break;
		}
	}
}
