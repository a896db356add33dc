/*
 * Click handler that builds a SelectPicPopupWindowHuizhen for one message and shows it over the
 * rl_click view of HuizhenMessageDetailActivity. The popup gets the adapter's itemsOnClick and the
 * message's id, content, mime type and URL. The new window is stored in adapter.menuWindow, which
 * MenuDismissClickListener later dismisses.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.MessageDetailNew2;
import com.soldenia.patient.huizhen.HuizhenMessageDetailActivity;
import com.soldenia.patient.utils.SelectPicPopupWindowHuizhen;

class SelectPicPopupClickListener implements View.OnClickListener {
    final MessageDetailNew2 message;


    SelectPicPopupClickListener(MsgDetailAdapterHuizhen adapter, MessageDetailNew2 message) {
        this.adapter = adapter;
        this.message = message;
    }


    public void onClick(View v) {
        // adapter.context must be a HuizhenMessageDetailActivity, because it is cast both for the
        // constructor and for findViewById.
        adapter.menuWindow = new SelectPicPopupWindowHuizhen((HuizhenMessageDetailActivity) adapter.context,
                adapter.itemsOnClick, message.getId(), message.getContent(), message.getMimeType(),
                message.getUrl());
        adapter.menuWindow.showAtLocation((View) ((HuizhenMessageDetailActivity) adapter.context).findViewById(R.id.rl_click), 81, 0, 0);

    }

    final MsgDetailAdapterHuizhen adapter;
}
