/*
 * Handles the version check reply. On what 1, it parses the result into VersionInfo and shows the
 * update dialog only if the server's version code is above the installed one. A failed parse,
 * another what value or an error response leads to nothing.
 */
package com.soldenia.patient.utils;

import com.soldenia.patient.bean.VersionInfo;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

/**
 * 更新版本请求回调
 */
class UpdateResponseCallback implements VolleyUtils.VolleyCallBlack {
	final UpdateUtil updateUtil;

	UpdateResponseCallback(UpdateUtil updateUtil) { this.updateUtil = updateUtil; }

	@Override
	public void onResponse(AsyncTaskMessage msg) {
		if (msg.what == 1) {
			String result = msg.result;
			VersionInfo versionInfo = JsonUtils.getBean(result, VersionInfo.class);
			if (versionInfo != null) {
				int vCode = versionInfo.getVersionCode();
				int versionCode = UpdateUtil.getVersionCode(updateUtil.mContext);
				// An equal or lower code shows nothing; for example, server 10 against installed
				// 10 fails 10 > 10.
				if (vCode > versionCode) {
					updateUtil.checkVersionUpdateDialog(versionInfo);
				}
			}
		}
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage msg) {}
}
