/*
 * Opens ZhuanjiaKeshiListView3Activity from ShouyeActivity and tags the launch with extra i7 set
 * to ShouyeActivity_search.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

class ShouyeCommunityClickListener implements View.OnClickListener {
    final ShouyeActivity activity;

    ShouyeCommunityClickListener(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, ZhuanjiaKeshiListView3Activity.class);
        intent.putExtra("i7", "ShouyeActivity_search");
        activity.startActivity(intent);
    }
}
