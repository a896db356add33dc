package com.soldenia.patient;

import android.view.View;

class ZhuanjiaReloadClickListener implements View.OnClickListener {
    final ZhuanjiaActivity activity;

    ZhuanjiaReloadClickListener(ZhuanjiaActivity zhuanjiaActivity) {
        this.activity = zhuanjiaActivity;
    }

    @Override
    public void onClick(View v) {
        // Always requests page 1 through doNetWork2, whatever isWelviVex or which_page is.
        this.activity.doNetWork2(1);
    }
}
