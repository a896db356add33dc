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

	SilentResponseListener(BaseApi paramBaseApi, Gson paramGson, Type paramType, BaseApi.PostListener paramPostListener) {
		this.api = paramBaseApi;
		this.gson = paramGson;
		this.type = paramType;
		this.listener = paramPostListener;
	}

	public void onCompleted(String paramString, boolean flag) {
		Response localResponse = (Response) this.gson.fromJson(paramString, this.type);
		if ((flag) || (localResponse == null) || (!localResponse.check(api.mContext))) {
			if ((this.listener != null) && (localResponse != null))
				this.listener.onError(localResponse.getCode(), localResponse.getBody());
		} else if (this.listener != null) {
			this.listener.onSuccess(localResponse.getBody());
		}
	}
}
