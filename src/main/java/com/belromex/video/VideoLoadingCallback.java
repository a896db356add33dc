/*
 * Adapts the VolleyUtils callbacks for VideoLoadingActivity; networkCallBack itself tells errors
 * from results by what and tells the steps apart by request code.
 */
package com.belromex.video;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.VolleyUtils;

/**
 * Both outcomes go to the loading screen's networkCallBack unchanged.
 */
class VideoLoadingCallback implements VolleyUtils.VolleyCallBlack {
	final VideoLoadingActivity activity;

	VideoLoadingCallback(VideoLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(AsyncTaskMessage message) {
		activity.networkCallBack(message);
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage message) {
		activity.networkCallBack(message);
	}
}
