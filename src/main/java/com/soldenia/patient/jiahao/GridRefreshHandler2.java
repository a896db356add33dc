/*
 * Refreshes the host activity's grid adapter when a message with what == 1 arrives; other codes
 * reach only the base Handler call.
 */
package com.soldenia.patient.jiahao;

import android.os.Handler;
import android.os.Message;

/**
 * JhTjwzActivity3.java 适配器中刷新的Handler内部类
 */
class GridRefreshHandler2 extends Handler {
    final JhTjwzActivity3.GridAdapter adapter;

    GridRefreshHandler2(JhTjwzActivity3.GridAdapter a) {
        this.adapter = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.activity.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
