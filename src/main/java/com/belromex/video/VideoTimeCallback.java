/*
 * Handles the reply to the call-time report by logging only: true or false for a reply, or the
 * error text for a failure; nothing is retried.
 */
package com.belromex.video;

import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.VolleyUtils;

/**
 * Only logs whether the call time was taken.
 */
class VideoTimeCallback implements VolleyUtils.VolleyCallBlack {
	@Override
	public void onResponse(AsyncTaskMessage message) {
		MyLogUtil.i("------------- AddVideoTime", String.valueOf(message.what == 1));
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage message) {
		MyLogUtil.i("------------- AddVideoTime", message.error);
	}
}
