/*
 * Sends a request object as JSON to the server and hands the parsed reply to a caller's listener.
 * Subclasses set mContext and call one of two post methods. postAsync shows a shared progress
 * dialog first and lets ProgressResponseListener dismiss it after parsing. postAsync_notCircle
 * uses SilentResponseListener and never touches the dialog. The dialog is created on first use and
 * reused on later calls.
 */
package com.soldenia.patient.apis;

import android.content.Context;

import com.google.gson.Gson;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.HttpUtils;
import com.soldenia.patient.utils.UIUtil;

import java.lang.reflect.Type;

public class BaseApi {
	protected String ApiUrl = "https://dev.api.example:9000/AppApI3/";
	protected Context mContext;
	protected MaterialProgressDialog mProgressDialog;

	/**
	 * onError receives the reply code with whatever body was parsed, and callers such as
	 * ToAskCallback branch on that code string.
	 */
	public interface PostListener<T> {
		public void onSuccess(T t);

		public void onError(String code, T t);
	}

	/**
	 * rspType must be the full Response<...> type, because the response listener casts the parsed
	 * result to Response before reading its code and body.
	 */
	public <T> void postAsync(final String url, Object obj,
                              final Type rspType, PostListener<T> listener, String loadtext,
                              boolean isCanCanel) {
		try {
			HttpUtils httpUtils;
			startLoading();
			Gson gson = new Gson();
			httpUtils = new HttpUtils(mContext);
			// parses the response and hides the progress dialog afterwards
			httpUtils.setHttpListener(new ProgressResponseListener(this, gson, rspType, listener));
			httpUtils.setProgressDesc(loadtext, isCanCanel);
			String jsonStr = gson.toJson(obj);
			httpUtils.setJson(jsonStr);
			httpUtils.execute(url);
		} catch (Exception e) {
		}
	}

	public <T> void postAsync_notCircle(final String url, Object obj,
                                        final Type rspType, PostListener<T> listener, String loadtext,
                                        boolean isCanCanel) {
		try {
			HttpUtils httpUtils;
			Gson gson = new Gson();
			httpUtils = new HttpUtils(mContext);
			// parses the response without touching the progress dialog
			httpUtils.setHttpListener(new SilentResponseListener(this, gson, rspType, listener));
			httpUtils.setProgressDesc(loadtext, isCanCanel);
			String jsonStr = gson.toJson(obj);
			httpUtils.setJson(jsonStr);
			httpUtils.execute(url);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the dialog once through UIUtil, then only shows it again on later calls.
	 */
	private void startLoading() {
		if (this.mProgressDialog == null)
			this.mProgressDialog = UIUtil.showProgressDialog(this.mContext,
					this.mProgressDialog, "");
		else
			this.mProgressDialog.show();
	}

	/**
	 * Returns true only when a dialog existed and was showing, and was therefore dismissed.
	 */
	public boolean dismissLoading() {
		if ((this.mProgressDialog != null) && (this.mProgressDialog.isShowing())) {
			this.mProgressDialog.dismiss();
			return true;
		}
		return false;
	}
}
