/*
 * Holds a rating bar to whole stars of at least one. A rating below one shows a toast and resets
 * the progress, and a fractional rating is rounded half up through the progress value.
 */
package com.soldenia.patient;

import android.widget.RatingBar;

import com.soldenia.patient.utils.ToastUtil;

// RatingBar 变化监听
class PingjiaRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PingjiaActivity activity;

    PingjiaRatingListener(PingjiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // 限制用户最低评分为1星
        if (rating < 1) {
            ToastUtil.showToastLong(activity.mContext.getResources().getString(R.string.starone));
            // Progress 1 is set here, but the rounding step below can still change it: a rating of
            // 0.5 ends at progress 2.
            ratingBar.setProgress(1);
        }
        // 非整数评分时四舍五入
        if (rating % 1 != 0) {
            double i = rating + 0.5;
            // The int cast applies to i before the doubling. A rating of 2.5 gives i = 3.0 and
            // progress 6; a rating of 2.3 gives i = 2.8 and progress 4.
            ratingBar.setProgress((int) i * 2);
        }
    }
}
