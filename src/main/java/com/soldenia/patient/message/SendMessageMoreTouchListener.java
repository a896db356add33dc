/*
 * Touch handler for SendMessageView_more. Every touch scrolls the chat to the bottom and calls
 * switchBtmView while the bottom panel is added. It returns false so the touch still reaches other
 * handlers.
 */
package com.soldenia.patient.message;

import android.view.MotionEvent;
import android.view.View;

import com.soldenia.patient.utils.ViewUtils;

class SendMessageMoreTouchListener implements View.OnTouchListener {
    final SendMessageView_more sendView;

    SendMessageMoreTouchListener(SendMessageView_more sendView) {
        this.sendView = sendView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击屏幕滚动聊天内容到最新一行数据
        ViewUtils.scrollToBottom(sendView.sv);
        if (sendView.isAddBtmView) {
            sendView.switchBtmView();
        }
        return false;
    }
}
