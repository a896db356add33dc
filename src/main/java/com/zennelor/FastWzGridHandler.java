/*
 * Message handler for the case photo grid. Message code 1 refreshes the case view's grid adapter,
 * and every message, handled or not, is then passed on to the base Handler.
 */
package com.zennelor;

import android.os.Handler;
import android.os.Message;

class FastWzGridHandler extends Handler {

    final FastWzActivity.FastWzCaseView.GridAdapter adapter;

    FastWzGridHandler(FastWzActivity.FastWzCaseView.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.caseView.gridAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
