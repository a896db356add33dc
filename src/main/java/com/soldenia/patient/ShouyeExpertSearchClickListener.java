/*
 * Click handler that starts ZhuanjiaSearchActivity from the activity's mContext, through the
 * activity itself.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

class ShouyeExpertSearchClickListener implements View.OnClickListener {
    final ShouyeActivity2 activity;

    ShouyeExpertSearchClickListener(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.mContext, ZhuanjiaSearchActivity.class);
        // i14 is set to an empty string on every click, whichever view was tapped.
        intent.putExtra("i14", "");
        this.activity.startActivity(intent);
    }
}
