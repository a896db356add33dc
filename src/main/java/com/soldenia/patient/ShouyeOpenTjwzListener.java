/*
 * Click handler that opens JhTjwzActivity with no extras, building the intent from the activity's
 * mContext and starting it through the activity.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.jiahao.JhTjwzActivity;

class ShouyeOpenTjwzListener implements View.OnClickListener {
    final ShouyeActivity2 activity;

    ShouyeOpenTjwzListener(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.mContext, JhTjwzActivity.class));
    }
}
