package com.soldenia.patient;

import android.view.View;

class Wenzhen2LoadMoreClickListener implements View.OnClickListener {
    final WenzhenActivity2 activity;

    Wenzhen2LoadMoreClickListener(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.setListFooterLoading();
        WenzhenActivity2 wenzhenActivity2 = this.activity;
        // which_page advances to i + 1, and that page is requested.
        int i = wenzhenActivity2.which_page;
        wenzhenActivity2.which_page = i + 1;
        this.activity.doNetWork1(i + 1);
    }
}
