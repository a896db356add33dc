package com.soldenia.patient;

import android.view.View;

class ZhuanjiaLoadMoreClickListener implements View.OnClickListener {
    final ZhuanjiaActivity activity;

    ZhuanjiaLoadMoreClickListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setListFooterLoading();
        // The page is advanced before the request, so the next page comes from whichever source
        // isWelviVex selects.
        this.activity.which_page = this.activity.which_page + 1;
        if (this.activity.isWelviVex) {
            this.activity.doNetWorkType(this.activity.which_page);
        } else {
            this.activity.doNetWork2(this.activity.which_page);
        }
    }
}
