/*
 * Wraps a plain string Volley reply as an AsyncTaskMessage result and hands it to the callback. It
 * does not inspect the content or set requestCode.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;
import com.soldenia.patient.domain.AsyncTaskMessage;

final class StringResponseListener implements Response.Listener {
	final VolleyUtils.VolleyCallBlack callback;
	
	StringResponseListener(VolleyUtils.VolleyCallBlack callback) { this.callback = callback; }
	
	@Override
	public void onResponse(Object response) {
		dispatchResult((String) response);
	}

	public void dispatchResult(String response) {
		AsyncTaskMessage msg = new AsyncTaskMessage();
		msg.result = response;
		callback.onResponse(msg);
	}
}
