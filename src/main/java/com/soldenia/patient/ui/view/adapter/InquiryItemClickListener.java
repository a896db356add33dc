/*
 * Row click handler for InquiryAdapter that routes one inquiry entry to its detail screen by the
 * entry's key. It first stores the row's value and key on the adapter as listItems and keyId.
 * Adapter methods such as FastAskCase and donetworkKshz, and the extras built later, read that
 * shared state. Key 8 opens a chat screen or the fast-ask case; other keys build an Intent. A
 * second pass then sets ids and the row's status text and starts it.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.InquiryListBean;
import com.soldenia.patient.huizhen.DingdandetailHz;
import com.soldenia.patient.jiahao.JhDingdandetail;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.message.MessageView2;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ViewUtils;
import com.zennelor.OrderDetailActivity;

class InquiryItemClickListener implements View.OnClickListener {
    final InquiryAdapter.ViewHolder holder;
    final int position;


    InquiryItemClickListener(InquiryAdapter adapter, int position, InquiryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    public void onClick(View v) {
        // These adapter fields are overwritten on every click, so other code that reads listItems
        // sees the row clicked last. A null value stops here with no navigation.
        adapter.listItems = adapter.inquiryList.get(position).getValue();
        if (adapter.listItems == null)
            return;
        Intent intent = null;
        adapter.keyId = adapter.inquiryList.get(position).getKey();
        // Key 8: an entry with getIsNationDoc equal to 1 goes to MessageActivity2. Otherwise
        // askType 1 goes to FastAskCase, and any other ask type goes to MessageActivity.
        if (adapter.keyId == 8) {
            if (adapter.listItems.getIsNationDoc() == 1) {
                // The target id travels through DataUtils transfer data instead of Intent extras,
                // so it has to be set before the activity starts.
                DataUtils.setTransferData(new MessageView2(adapter.listItems
                        .getId()));
                ViewUtils.startActivity(adapter.mContext,
                        MessageActivity2.class);
            } else {
                if (adapter.listItems.getAskType() == 1) {
                    adapter.FastAskCase();
                } else {
                    DataUtils.setTransferData(new MessageView(adapter.listItems
                            .getId()));
                    // fzAskType and isKefu are static fields, shared by every MessageView, and are
                    // set just before launch. A from-user id of 0 or less makes isKefu true.
                    MessageView.fzAskType = adapter.listItems.getAskType();
                    if (adapter.listItems.getFromUser().getId() > 0) {
                        MessageView.isKefu = false;
                    } else {
                        MessageView.isKefu = true;
                    }
                    ViewUtils.startActivity(adapter.mContext, MessageActivity.class);
                }
            }
        } else if (adapter.keyId == 2) {// 加号
            intent = new Intent(adapter.mContext, JhDingdandetail.class);
        } else if (adapter.keyId == 3) {
            intent = new Intent(adapter.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", adapter.keyId);
        } else if (adapter.keyId == 4) {
            intent = new Intent(adapter.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", adapter.keyId);
        } else if (adapter.keyId == 6) {
            intent = new Intent(adapter.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", adapter.keyId);
        } else if (adapter.keyId == 5) {// 可视会诊
            // For key 5, status 3 calls donetworkKshz with the group consultation id and returns
            // without building an Intent.
            if (adapter.listItems.getStatus() == 3) {
                adapter.donetworkKshz(adapter.listItems.getGroupConId());
                return;
            }

            intent = new Intent(adapter.mContext, DingdandetailHz.class);
            intent.putExtra("i10", adapter.keyId);
        } else if (adapter.keyId == 10) {

            intent = new Intent(adapter.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", 10);
        } else if (adapter.keyId == 11) {
            intent = new Intent(adapter.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", 11);
        } else if (adapter.keyId == 12) {
            intent = new Intent(adapter.mContext, OrderDetailActivity.class);
            intent.putExtra("i7", 12);
        }

        // Key 8, and keys not listed here such as 1, 7 or 9, leave intent null, so the click does
        // nothing further.
        if (intent != null) {
            // Key 5 puts getGroupConId as i1 and starts at once. The other keys put getId as i1
            // and the status text as i9 here, and the branches below may overwrite them.
            if (adapter.keyId == 5) {
                intent.putExtra("i1", adapter.listItems.getGroupConId());
                intent.putExtra("i9", holder.statusText
                        .getText().toString().trim());
                adapter.mContext.startActivity(intent);
            } else {
                intent.putExtra("i1", adapter.listItems.getId());
                intent.putExtra("i9", holder.statusText.getText()
                        .toString().trim());
            }
            // Putting a key again replaces the earlier value. Key 2 starts with the extras as they
            // are. Key 10 puts order id in i1 and row id in i9. Key 11 puts the row id in i9. Key
            // 12 puts row id in i1 and order id in i9. Keys 3, 4 and 6 replace the status text in
            // i9 with the id. Example for key 12, row id 42, order id 7: i7 is 12, i1 ends as 42,
            // i9 ends as 7.
            if (adapter.keyId == 2) {
                adapter.mContext.startActivity(intent);
            } else if (adapter.keyId == 10) {
                // getValue() here is the same object stored in adapter.listItems at the top, so id
                // equals listItems.getId().
                int id = adapter.inquiryList.get(position).getValue().getId();
                intent.putExtra("i1", adapter.listItems.getOrderId());
                intent.putExtra("i9", id);
                adapter.mContext.startActivity(intent);
            } else if (adapter.keyId == 11) {
                int id = adapter.inquiryList.get(position).getValue().getId();
                intent.putExtra("i9", id);
                adapter.mContext.startActivity(intent);
            } else if (adapter.keyId == 12) {
                int id = adapter.inquiryList.get(position).getValue().getId();
                intent.putExtra("i1", id);
                intent.putExtra("i9", adapter.listItems.getOrderId());
                adapter.mContext.startActivity(intent);
            } else if (adapter.keyId == 3 || adapter.keyId == 6 || adapter.keyId == 4) {
                intent.putExtra("i9", adapter.listItems.getId());
                adapter.mContext.startActivity(intent);
            }
        }
    }

    final InquiryAdapter adapter;
}
