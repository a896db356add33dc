/*
 * Footer click that shows the loading state and fetches the next order page; unlike the scroll
 * listener, it does not check allLoads.
 */
package com.zennelor;

import android.view.View;

class OrderLoadMoreClickListener implements View.OnClickListener {
    final MyOrder owner;

    OrderLoadMoreClickListener(MyOrder order) {
        owner = order;
    }

    @Override
    public void onClick(View v) {
        owner.setListFooterLoading();
        owner.which_page++;
        owner.doNetWorkList(owner.which_page);
    }
}
