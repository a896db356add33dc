/*
 * Handles the rating submission result: success runs the optional follow-up hook, shows a toast
 * and closes the rating activity; failure re-enables the confirm button so the user can submit
 * again.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.utils.ToastUtil;

class RatingSubmitCallback implements BaseApi.PostListener<String> {
	final RatingView ratingView;

	RatingSubmitCallback(RatingView ratingView) {
		super();
		this.ratingView = ratingView;
	}

	@Override
	public void onSuccess(String result) {
		onRatingSubmitted(result);

	}

	@Override
	public void onError(String error, String result) {
		handleError(error, result);

	}
	public void onRatingSubmitted(String result) {
		if (this.ratingView.operateAfterRating != null)
			this.ratingView.operateAfterRating.run();
		ToastUtil.showToastShort("评价成功!");
		this.ratingView.activity.finish();
	}

	public void handleError(String error, String result) 
	{
		ratingView.btn_sure.setEnabled(true);
	}

}
