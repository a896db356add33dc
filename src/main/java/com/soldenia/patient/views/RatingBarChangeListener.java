/*
 * Keeps the rating bar at one star or more and rounds fractional ratings, showing a toast when the
 * rating drops below one.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.widget.RatingBar;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.ToastUtil;

class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
	final RatingView ratingView;
	final Context context;

	RatingBarChangeListener(RatingView ratingView, Context context) {
		super();
		this.ratingView = ratingView;
		this.context = context;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		if (rating < 1) {
			ToastUtil.showToastLong(context.getResources()
					.getString(R.string.starone));
			ratingBar.setProgress(1);
		}
		// For a fractional rating the cast applies before doubling: 2.5 becomes (int)3.0 = 3, so
		// progress is set to 6.
		if ((rating % 1) != 0) {
			// 半星操作
			ratingBar.setProgress((int) (rating + 0.5) * 2);
		}
	}
}
