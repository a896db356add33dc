/*
 * Inflates a full-width pay button 50 dp tall. A tap starts PayActivity, passing the conversation
 * id given at construction under extra i11 and a fixed string under extra i7.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldenia.patient.PayActivity;
import com.soldenia.patient.R;
import com.soldenia.patient.utils.DensityUtil;

public class PayBtnView implements View.OnClickListener {
    private Context context;
    public View view;
    private int conversationId = 0;

    public PayBtnView(Context context, int conversationId) {
        this.context = context;
        this.conversationId = conversationId;
        view = LayoutInflater.from(this.context)
                .inflate(R.layout.paybtn, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50));
        view.setLayoutParams(layoutParams);

        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is registered only on the root view, and this check confines the action to
        // that view.
        if (v == view) {

            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("i11", conversationId);
            intent.putExtra("i7", "ZhuanjiaDetailActivity1");
            context.startActivity(intent);
        }
    }
}
