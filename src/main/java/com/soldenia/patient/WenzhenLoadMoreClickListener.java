/*
 * Footer click handler that shows the loading footer, advances which_page1 and requests that page
 * for the current is_choose value.
 */
package com.soldenia.patient;

import android.view.View;

class WenzhenLoadMoreClickListener implements View.OnClickListener {
    final WenzhenActivity activity;

    WenzhenLoadMoreClickListener(WenzhenActivity wenzhenActivity) {
        this.activity = wenzhenActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setListFooterLoading();
        this.activity.which_page1++;
        // is_choose 0, 3 and 2 select doNetWorkRunning, doNetWorkFinish and doNetWorkCancel. Any
        // other value sends nothing, though which_page1 has already moved on.
        if (this.activity.is_choose == 0) {
            this.activity.doNetWorkRunning(this.activity.which_page1);
        } else if (this.activity.is_choose == 3) {
            this.activity.doNetWorkFinish(this.activity.which_page1);
        } else if (this.activity.is_choose == 2) {
            this.activity.doNetWorkCancel(this.activity.which_page1);
        }
    }
}
