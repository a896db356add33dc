package com.soldenia.patient.ui.getui;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.VolleyUtils;

/**
 * Logs whether the push-id update succeeded, taking a what value of 1 as success, and ignores
 * error responses.
 */
final class UpdateClientIdCallback implements VolleyUtils.VolleyCallBlack {
	@Override
	public void onResponse(AsyncTaskMessage pObj) {
		if(pObj.what == 1){
			MyLogUtil.i("------------- upDateClientId", "true");
		}else{
			MyLogUtil.i("------------- upDateClientId", "false");
		}
	}
	@Override
	public void onErrorResponse(AsyncTaskMessage pObj) {
	}
}
