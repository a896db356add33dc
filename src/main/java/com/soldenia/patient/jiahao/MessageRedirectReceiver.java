/*
 * On any broadcast it receives, stores a MessageView built from messagePanDuan2's id as DataUtils
 * transfer data, opens MessageActivity and finishes the host screen.
 */
package com.soldenia.patient.jiahao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ViewUtils;

/**
 * JhTjwzActivity3.java 信息重定向的广播接收器内部类
 */
class MessageRedirectReceiver extends BroadcastReceiver {
    final JhTjwzActivity3 activity;

    MessageRedirectReceiver(JhTjwzActivity3 a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将消息传递给消息界面并跳转过去
        DataUtils.setTransferData(new MessageView(
                activity.messagePanDuan2.getId()));
        // The data is stored before the launch, and the host finishes afterwards so back does not
        // return to it.
        ViewUtils.startActivity(activity, MessageActivity.class);
        activity.finish();
    }
}
