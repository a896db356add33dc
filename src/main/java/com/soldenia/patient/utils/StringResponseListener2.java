/*
 * Volley success handler for plain-text responses. It casts the response to a String and passes it
 * unchanged to the callback.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;

final class StringResponseListener2  implements Response.Listener {
	final VolleyUtils.VolleyCallBlackGet callback;
	StringResponseListener2(VolleyUtils.VolleyCallBlackGet callback){
		this.callback =callback;
	}
	@Override
	public void onResponse(Object response) {
		String str = (String)response;
		handleResponse(str);
	}

	/**
	 * Can also be called directly with a string, skipping the cast in onResponse.
	 */
	public void handleResponse(String response) {
		callback.onResponse(response);
	}
}
