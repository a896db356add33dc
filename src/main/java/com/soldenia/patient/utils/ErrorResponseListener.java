/*
 * Volley error handler that turns any request failure into an AsyncTaskMessage carrying a
 * localized error string and hands it to the callback.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;

final class ErrorResponseListener implements Response.ErrorListener{
	final VolleyUtils.VolleyCallBlack callback;
	ErrorResponseListener(VolleyUtils.VolleyCallBlack callback){
		this.callback =callback;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		AsyncTaskMessage message = new AsyncTaskMessage();
		// The VolleyError is not inspected. Only the current connection state chooses the text:
		// connected gives the data-error string, not connected gives the network-error string.
		boolean isNetWork = NetUtil.netIsConnect();
		if (isNetWork) {
			message.error =GlobalApplication.mContext.getString(R.string.data_err);
		} else {
			message.error =GlobalApplication.mContext.getString(R.string.error_net);
		}
		// No what or result is set here, so the callback gets only the error text.
		callback.onErrorResponse(message);
	}
	
	
}
