/*
 * After login, fetches the patient's own VoIP account and password, stores the account with
 * UserInfo and logs in the SDK through initSDK.init. fetch sends an empty body with
 * MainActivity.headerString, and an instance of this class handles the reply.
 */
package com.belromex.video;

import com.google.gson.JsonObject;
import com.soldenia.patient.MainActivity;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.VideoClient;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.ConstantNetUtil;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

/**
 * 登录后取患者自己的云通讯账号（GetPatVideoClient），以它登录云通讯，医生的视频来电才能打开
 * VideoActivity（initSDK 的 PendingIntent）。
 */
public class VideoClientCallback implements VolleyUtils.VolleyCallBlack {

	/**
	 * Asks for the logged-in user's account; the request header must already carry the user.
	 */
	public static void fetch() {
		JsonObject json = new JsonObject();
		json.add("body", new JsonObject());
		json.add("header", MainActivity.headerString);
		VolleyUtils.post(1, ConstantNetUtil.GetPatVideoClient, json.toString(), new VideoClientCallback());
	}

	@Override
	public void onResponse(AsyncTaskMessage message) {
		// The reply is parsed only when what is 1. A missing bean or a status code other than 200
		// only logs the error and returns, leaving stored data untouched.
		VideoClient client = message.what == 1 ? JsonUtils.getBean(message.result, VideoClient.class) : null;
		if (client == null || client.getStatusCode() != 200) {
			MyLogUtil.i("------------- GetPatVideoClient", message.error);
			return;
		}
		// The account is stored before the SDK login is started.
		UserInfo.save(GlobalApplication.mContext, client.getSubAccountVoip());
		initSDK.init(GlobalApplication.mContext, client.getSubAccountVoip(), client.getSubAccountVoipPwd());
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage message) {
		MyLogUtil.i("------------- GetPatVideoClient", message.error);
	}
}
