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
        // which_page advances by one, and that new page is requested.
        this.activity.which_page++;
        this.activity.doNetWork1(this.activity.which_page);
    }
}
