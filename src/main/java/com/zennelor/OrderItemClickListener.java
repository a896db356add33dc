/*
 * Opens the detail screen for an order row, choosing the target screen, extras and start mode from
 * the list activity's tag. Rows that are null or have id 0 open nothing. Tag 2 goes to
 * JhDingdandetail, and tags 3, 4, 6, 10, 11 and 12 go to OrderDetailActivity. Tag 5 and every
 * other value leave the intent null, so the click has no further effect.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.AddNum;
import com.soldenia.patient.jiahao.JhDingdandetail;
import com.soldenia.patient.utils.ConstantUtil;

class OrderItemClickListener implements View.OnClickListener{

    final OrderList.AddNumAdapter adapter;
    final int position;
    final OrderList.AddNumAdapter.AddNumViewHolder holder;

    OrderItemClickListener(OrderList.AddNumAdapter adapter, int position,
                           OrderList.AddNumAdapter.AddNumViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // currentItem is set before the id check, so it changes even when no screen is opened.
        adapter.currentItem = adapter.items.get(position);

        if (adapter.currentItem != null && adapter.currentItem.getId() != 0) {

            Intent intent = null;

            if (adapter.activity.tag == 2) {
                intent = new Intent(adapter.activity.mContext, JhDingdandetail.class);
            } else if (adapter.activity.tag == 3) {
                intent = new Intent(adapter.activity.mContext, OrderDetailActivity.class);
                intent.putExtra("i7", adapter.activity.tag);
            } else if (adapter.activity.tag == 4) {
                intent = new Intent(adapter.activity.mContext, OrderDetailActivity.class);
                intent.putExtra("i7", adapter.activity.tag);
            } else if (adapter.activity.tag == 6) {
                intent = new Intent(adapter.activity.mContext, OrderDetailActivity.class);
                intent.putExtra("i7", adapter.activity.tag);
            } else if (adapter.activity.tag == 5) {
            } else if (adapter.activity.tag == 10) {
                intent = new Intent(adapter.activity.mContext,OrderDetailActivity.class);
            } else if (adapter.activity.tag == 11) {
                intent = new Intent(adapter.activity.mContext, OrderDetailActivity.class);
                intent.putExtra("i7", 11);
            } else if (adapter.activity.tag == 12) {
                intent = new Intent(adapter.activity.mContext,OrderDetailActivity.class);
                intent.putExtra("i7", 12);
            }

            // These common extras may be replaced below: a later putExtra with the same key
            // overwrites the earlier value.
            if (intent != null) {
                intent.putExtra("i1", adapter.currentItem.getId());
                intent.putExtra("i9", holder.tvState.getText()
                        .toString().trim());

                if (adapter.activity.tag == 2) {
                    adapter.activity.startActivityForResult(intent, ConstantUtil.REQUEST_JH_DETAIL);
                } else if (adapter.activity.tag == 10) {
                    // For tag 10 the receiver finds the item id under i9 instead of the state
                    // text, and the result returns under REQUEST_SMZL_DETAIL.
                    intent.putExtra("i7", 10);
                    intent.putExtra("i9", adapter.currentItem.getId());
                    adapter.activity.startActivityForResult(intent, ConstantUtil.REQUEST_SMZL_DETAIL);
                } else if (adapter.activity.tag == 11) {
                    intent.putExtra("i9", adapter.items.get(position).getId());
                    adapter.activity.startActivity(intent);
                } else if (adapter.activity.tag == 12) {
                    // For tag 12, i1 keeps the item id and i9 is replaced by the order id; for
                    // example, an item with id 7 and order id 40 sends i1=7 and i9=40.
                    intent.putExtra("i1", adapter.items.get(position).getId());
                    intent.putExtra("i9", adapter.currentItem.getOrderId());
                    adapter.activity.startActivity(intent);
                } else if (adapter.activity.tag == 3 || adapter.activity.tag == 6 || adapter.activity.tag == 4) {
                    intent.putExtra("i9", adapter.currentItem.getId());
                    adapter.activity.startActivity(intent);
                } else {
                    adapter.activity.startActivityForResult(intent, 102);
                }
            }
        }
    }
}
