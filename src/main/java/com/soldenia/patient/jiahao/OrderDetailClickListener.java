package com.soldenia.patient.jiahao;

import android.content.Intent;
import android.view.View;

/**
 * JhFuwucenterActivity3.java 查看订单详情点击事件的内部类
 */
class OrderDetailClickListener implements View.OnClickListener {
    final JhFuwucenterActivity3.JhddhAdapter adapter;
    final int orderId;

    OrderDetailClickListener(JhFuwucenterActivity3.JhddhAdapter a, int orderId) {
        this.adapter = a;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        // Every row opens the detail screen for its own order (key "i1"); the caller name is passed
        // under key "i6".
        Intent intent = new Intent(adapter.context,
                JhDingdandetail.class);
        intent.putExtra("i1", orderId);
        intent.putExtra("i6", "JhFuwucenterActivity");
        adapter.context.startActivity(intent);
    }
}
