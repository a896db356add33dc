/*
 * Close button of the update dialog that refuses to close while a forced update applies.
 */
package com.soldenia.patient.utils;

import android.app.Dialog;
import android.view.View;

import com.soldenia.patient.bean.VersionInfo;

class UpdateCloseClickListener implements View.OnClickListener {
	final UpdateUtil util;
	final VersionInfo info;
	final Dialog dialog;
	
	UpdateCloseClickListener(UpdateUtil util, VersionInfo info, Dialog dialog) {
		this.util = util;
		this.info = info;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Integer versionCodeRequire = info.getVersionCodeRequire();// 强制更新
		// A null or 0 requirement means no minimum. Otherwise, for example required 12 against
		// installed 10, a toast asks the user to update and the dialog stays open.
		if (versionCodeRequire != null && versionCodeRequire != 0) {
			if (versionCodeRequire > UpdateUtil.getVersionCode(util.mContext)) {
				ToastUtil.showToastLong("您目前使用的版本已经不再维护，为了不影响您的使用，请更新版本。");
				return;
			}
		}
		dialog.dismiss();
	}
}
