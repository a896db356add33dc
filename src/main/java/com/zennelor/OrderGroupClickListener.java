/*
 * Click listener for the order list group adapter whose click handler takes no action.
 */
package com.zennelor;

import android.view.View;

class OrderGroupClickListener implements View.OnClickListener{

    final OrderList.GroupConAdapter holder;

    OrderGroupClickListener(OrderList.GroupConAdapter holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
    }
}
