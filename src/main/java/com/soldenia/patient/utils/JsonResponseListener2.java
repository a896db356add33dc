/*
 * Volley success handler that casts each response to a JSONObject and turns it into an
 * AsyncTaskMessage for the callback. The string "200" in the code field counts as success and
 * anything else as failure, and JSON read errors are reported through the same callback.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;
import com.soldenia.patient.domain.AsyncTaskMessage;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseListener2 implements Response.Listener {
	final VolleyUtils.VolleyCallBlack callback;
	/**
	 * Keeps the code from the latest response; each call overwrites it.
	 */
	String resultCode;
	JsonResponseListener2(VolleyUtils.VolleyCallBlack callback){
		this.callback =callback;
	}
	@Override
	public void onResponse(Object response) {
		JSONObject json =(JSONObject) response;
		handleResponse(json);
	}

	public void handleResponse(JSONObject response) {
		AsyncTaskMessage message =null;
		try {
			message = new AsyncTaskMessage();
			// what stays 1 when result is filled and becomes 2 whenever error is filled instead.
			message.what = 1;
			// Responses carry either "resultCode" or the "Code"/"Body" pair
			if (response.has("resultCode")) {
				resultCode = response.getString("resultCode");
				if ("200".equals(resultCode)) {
					// In this shape the whole object goes on as text, so {"resultCode":"200",...}
					// becomes message.result unchanged.
					message.result = response.toString();
				} else {
					message.what = 2;
					message.error = response.getString("message");
				}
			} else {
				// If neither resultCode nor Code is present, this throws and the catch sends the
				// exception text as the error.
				resultCode = response.getString("Code");
				if ("200".equals(resultCode)) {
					message.result = response.getString("Body");
				} else {
					message.what = 2;
					message.error = response.getString("message");
				}
			}
			callback.onResponse(message);
		} catch (JSONException e) {
			e.printStackTrace();
			message.what = 2;
			// message is already set at this point, because the only calls that can throw come
			// after it is created.
			message.error = e.getMessage();
			callback.onResponse(message);
		}
	}
}
