/*
 * On a Volley error, shows a short toast and then passes the raw VolleyError to the callback. The
 * toast is the data error text when the network is connected and the network error text when it is
 * not.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.soldenia.patient.R;
import com.soldenia.patient.module.GlobalApplication;

final class VolleyErrorCallbackListener implements Response.ErrorListener {
	final VolleyUtils.VolleyCallBlackGet callback;
	
	VolleyErrorCallbackListener(VolleyUtils.VolleyCallBlackGet callback) { this.callback = callback; }
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if(NetUtil.netIsConnect()){
			ToastUtil.showToastShort(GlobalApplication.mContext.getString(R.string.data_err));
		}else{
			ToastUtil.showToastShort(GlobalApplication.mContext.getString(R.string.error_net));
		}
		callback.onErrorResponse(error);
	}
}
