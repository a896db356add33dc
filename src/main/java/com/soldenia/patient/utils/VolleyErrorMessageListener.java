/*
 * Turns a Volley error into an AsyncTaskMessage holding an error string and the request code, then
 * calls the callback's error method; no toast is shown.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.module.GlobalApplication;

final class VolleyErrorMessageListener implements Response.ErrorListener {
	final int requestCode;
	final VolleyUtils.VolleyCallBlack callback;
	
	VolleyErrorMessageListener(int requestCode, VolleyUtils.VolleyCallBlack callback) {
		this.requestCode = requestCode;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		AsyncTaskMessage msg = new AsyncTaskMessage();
		// A connected network selects the data error string and no connection selects the network
		// error string. The VolleyError's own details are not passed on.
		if(NetUtil.netIsConnect())
		{
			msg.error = GlobalApplication.mContext.getString(R.string.data_err);
		}else {
			msg.error = GlobalApplication.mContext.getString(R.string.error_net);
		}
		msg.requestCode = requestCode;
		callback.onErrorResponse(msg);
	}	
}
