/*
 * Click handler that starts ZhuanjiaSearchActivity from the activity's mContext, started through
 * the activity itself.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

class ShouyeExpertSearchClickListener2 implements View.OnClickListener {
    final ShouyeActivity2 activity;

    ShouyeExpertSearchClickListener2(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.mContext, ZhuanjiaSearchActivity.class);
        // i14 is always an empty string, whichever view was clicked.
        intent.putExtra("i14", "");
        this.activity.startActivity(intent);
    }
}
