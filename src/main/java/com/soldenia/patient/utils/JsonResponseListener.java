/*
 * Turns a Volley JSON reply into an AsyncTaskMessage for the callback. It accepts two reply
 * shapes: with resultCode, success passes the whole object as text; with Code, success passes the
 * Body string. Any code other than "200" gives what 2 with the reply's message text.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;
import com.soldenia.patient.domain.AsyncTaskMessage;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseListener implements Response.Listener {
	private String resultCode;
	final VolleyUtils.VolleyCallBlack callback;
	final int requestCode;
	
	JsonResponseListener(int requestCode, VolleyUtils.VolleyCallBlack callback) {
		this.requestCode = requestCode;
		this.callback = callback;
	}
	
	@Override
	public void onResponse(Object response) { handleResponse((JSONObject) response); }

	public void handleResponse(JSONObject object) {
		AsyncTaskMessage msg = null;
		try {
			msg = new AsyncTaskMessage();
			msg.what = 1;
			msg.requestCode = requestCode;
			// The presence of resultCode picks the shape. Without it, Code must exist, or
			// getString throws and the catch reports the error.
			if (object.has("resultCode")){
				resultCode = object.getString("resultCode");
				/*
				 * 200成功其他失败
				 */
				if(resultCode.equals("200")){
					msg.result = object.toString();
				}else{
					msg.what = 2;
					msg.error = object.getString("message");
				}
			}else{
				resultCode = object.getString("Code");
				/*
				 * 200成功其他失败
				 */
				if(resultCode.equals("200")){
					msg.result =  object.getString("Body");
				}else{
					msg.what = 2;
					msg.error = object.getString("message");
				}
			}
			callback.onResponse(msg);
		} catch (JSONException e) {
			// A missing key or malformed field still reaches the callback as what 2 with the
			// exception text. For example, a failure reply with no message key ends up here.
			e.printStackTrace();
			msg.what = 2;
			msg.error = e.getMessage();
			callback.onResponse(msg);
		}
	}
}
