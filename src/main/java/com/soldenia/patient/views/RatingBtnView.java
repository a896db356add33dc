/*
 * Inflates a full-width rating button 50 dp tall. A tap builds a RatingView from the stored
 * specialist and conversation ids plus operateAfterRating, passes it through
 * DataUtils.setTransferData and opens RatingActivity via ViewUtils.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldenia.patient.R;
import com.soldenia.patient.activity.RatingActivity;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.DensityUtil;
import com.soldenia.patient.utils.ViewUtils;

public class RatingBtnView implements View.OnClickListener {
    private Context mContext;
    public View view;
    public int specialistId = 0;
    public String conversationId;

    public Runnable operateAfterRating;

    /**
     * Call this before any tap; until then specialistId is 0 and conversationId is null. The int
     * id is kept as a decimal string, so 42 becomes "42".
     */
    public void setData(int specialistId, int conversationId) {
        this.specialistId = specialistId;
        this.conversationId = String.valueOf(conversationId);
    }

    public RatingBtnView(Context context) {
        this.mContext = context;
        this.specialistId = specialistId;
        this.conversationId = conversationId;
        view = LayoutInflater.from(this.mContext).inflate(R.layout.ratingbtn,
                null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50));
        view.setLayoutParams(layoutParams);

        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == view) {
            RatingView ratingView = new RatingView(mContext, specialistId,
                    conversationId);
            // operateAfterRating is copied at tap time, so assigning it after the tap does not
            // reach that RatingView.
            ratingView.operateAfterRating = operateAfterRating;
            DataUtils.setTransferData(ratingView);
            ViewUtils.startActivity(mContext, RatingActivity.class);
        }
    }
}
