/*
 * Opens the detail screen for a group consultation row of the order list, but only when the row
 * has a nonzero group id and the activity's tag is 5. With any other tag the intent stays null and
 * the click does nothing. The screen is started for a result with request code 102.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.GroupCon;
import com.soldenia.patient.huizhen.DingdandetailHz;

class GroupConClickListener implements View.OnClickListener{

    final OrderList.GroupConAdapter adapter;
    final GroupCon con;
    final OrderList.GroupConAdapter.GroupViewHolder holder;

    GroupConClickListener(OrderList.GroupConAdapter adapter, GroupCon con,
                          OrderList.GroupConAdapter.GroupViewHolder holder) {
        this.adapter = adapter;
        this.con = con;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (con != null && con.getGroupConId() != 0) {

            Intent intent = null;

            if(adapter.activity.tag == 5) {
                intent = new Intent(adapter.activity.mContext, DingdandetailHz.class);
                intent.putExtra("i10", adapter.activity.tag);
            }

            if (intent != null) {
                intent.putExtra("i1", con.getGroupConId());
                // Extra i9 carries the state label's text as shown in the row, trimmed.
                intent.putExtra("i9", holder.tvState.getText()
                        .toString().trim());
                adapter.activity.startActivityForResult(intent, 102);
            }
        }
    }
}
