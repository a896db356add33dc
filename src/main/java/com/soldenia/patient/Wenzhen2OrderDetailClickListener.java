package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.jiahao.JhDingdandetail;

class Wenzhen2OrderDetailClickListener implements View.OnClickListener {
    final WenzhenActivity2.OrderAdapter holder;
    final int orderId;

    Wenzhen2OrderDetailClickListener(WenzhenActivity2.OrderAdapter orderAdapter, int orderId) {
        this.holder = orderAdapter;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        // Starts JhDingdandetail from the adapter's context for the row's order (i1), with i6 fixed
        // to JhFuwucenterActivity for every row.
        Intent mIntent10 = new Intent(this.holder.context, JhDingdandetail.class);
        mIntent10.putExtra("i1", orderId);
        mIntent10.putExtra("i6", "JhFuwucenterActivity");
        this.holder.context.startActivity(mIntent10);
    }
}
