/*
 * Opens the detail screen for a tapped order row, choosing the screen by the order's type. TUWEN
 * orders go to TuwenDetailActivity with only the id in i1. TEL and VEDIO orders go to
 * OrderDetailActivity with the type in i7 and the id in i1. Intents are built from the adapter's
 * activity context and started through that activity.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.activity.TuwenDetailActivity;
import com.soldenia.patient.bean.SimpleOrderItem;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.utils.ToastUtil;
import com.zennelor.OrderDetailActivity;

class WenzhenOrderClickListener implements View.OnClickListener {
    final WenzhenActivity.WenzhenAdapter holder;
    final SimpleOrderItem item;

    WenzhenOrderClickListener(WenzhenActivity.WenzhenAdapter wenzhenAdapter, SimpleOrderItem simpleOrderItem) {
        this.holder = wenzhenAdapter;
        this.item = simpleOrderItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (this.item.getType() == ServiceEnum.TUWEN.getKey()) {
            intent = new Intent(this.holder.activity.mContext, TuwenDetailActivity.class);
            intent.putExtra("i1", this.item.getId());
            this.holder.activity.startActivity(intent);
        } else if (this.item.getType() == ServiceEnum.TEL.getKey()) {
            intent = new Intent(this.holder.activity.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", this.item.getType());
            intent.putExtra("i1", this.item.getId());
            this.holder.activity.startActivity(intent);
        } else if (this.item.getType() == ServiceEnum.VEDIO.getKey()) {
            intent = new Intent(this.holder.activity.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", this.item.getType());
            intent.putExtra("i1", this.item.getId());
            this.holder.activity.startActivity(intent);
        } else {
            // Any other type opens nothing and shows a long toast that includes the unmatched type
            // value.
            ToastUtil.showToastLong("未知的订单类型（" + this.item.getType() + ")");
        }
    }
}
