/*
 * Opens ZhuanjiaSearchActivity when the search box is tapped and always passes extra i14 as an
 * empty string.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

class ShouyeSearchBoxClickListener implements View.OnClickListener {

    final ShouyeActivity activity;

    ShouyeSearchBoxClickListener(ShouyeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, ZhuanjiaSearchActivity.class);
        intent.putExtra("i14", "");
        activity.startActivity(intent);
    }
}
