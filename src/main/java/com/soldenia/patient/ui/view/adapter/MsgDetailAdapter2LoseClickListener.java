package com.soldenia.patient.ui.view.adapter;

import android.view.Gravity;
import android.view.View;

import com.soldenia.patient.domain.MessageDetailNew;
import com.soldenia.patient.utils.SelectPicPopupWindow4;

/**
 * Tap on the failed-send icon: opens the resend menu at the bottom of the screen. The popup is
 * kept on the adapter so MsgDetailAdapter2ItemsOnClickListener can close it.
 */
class MsgDetailAdapter2LoseClickListener implements View.OnClickListener {
    final MsgDetailAdapter2 adapter;
    final MessageDetailNew message;

    MsgDetailAdapter2LoseClickListener(MsgDetailAdapter2 adapter, MessageDetailNew message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.menuWindow = new SelectPicPopupWindow4(adapter.activity, adapter.itemsOnClick, message.getId(), message.getContent(),
                message.getMimeType(), message.getUrl());
        adapter.menuWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
