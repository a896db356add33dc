/*
 * Routes replies the same way as ProgressResponseListener but never touches the progress dialog,
 * to match postAsync_notCircle, which never shows one.
 */
package com.soldenia.patient.apis;

import com.google.gson.Gson;
import com.soldenia.patient.domain.Response;
import com.soldenia.patient.utils.HttpUtils;

import java.lang.reflect.Type;

class SilentResponseListener implements HttpUtils.HttpListener {
	final BaseApi api;
	final Gson gson;
	final Type type;
	final BaseApi.PostListener listener;

	SilentResponseListener(BaseApi baseApi, Gson jsonParser, Type responseType, BaseApi.PostListener postListener) {
		this.api = baseApi;
		this.gson = jsonParser;
		this.type = responseType;
		this.listener = postListener;
	}

	public void onCompleted(String jsonStr, boolean flag) {
		Response response = (Response) this.gson.fromJson(jsonStr, this.type);
		// A true flag, a null parse or a failed check all count as errors. When there is no
		// Response, the listener hears nothing.
		if ((flag) || (response == null) || (!response.check(api.mContext))) {
			if ((this.listener != null) && (response != null))
				this.listener.onError(response.getCode(), response.getBody());
		} else if (this.listener != null) {
			this.listener.onSuccess(response.getBody());
		}
	}
}
