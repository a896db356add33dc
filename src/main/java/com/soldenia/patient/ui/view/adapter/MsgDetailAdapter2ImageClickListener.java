/*
 * Binds ChatImageClickListener to MsgDetailAdapter2 and one MessageDetailNew. The list, context
 * and activity come from the adapter and the URL and sender from the message, each read when the
 * tap happens.
 */
package com.soldenia.patient.ui.view.adapter;

import android.app.Activity;
import android.content.Context;

import com.soldenia.patient.domain.MessageDetailNew;

import java.util.ArrayList;

class MsgDetailAdapter2ImageClickListener extends ChatImageClickListener {
    final MessageDetailNew message;


    MsgDetailAdapter2ImageClickListener(MsgDetailAdapter2 adapter, MessageDetailNew message) {
        this.adapter = adapter;
        this.message = message;
    }

    ArrayList<String> imageUrls() {
        return adapter.arrayList;
    }

    Context context() {
        return adapter.context;
    }

    Activity activity() {
        return adapter.activity;
    }

    String url() {
        return message.getUrl();
    }

    String sender() {
        return message.getSender();
    }

    /** 对方是病人本人 */
    String otherName() {
        // Unlike ImageClickListener2, the name comes from the adapter rather than the message, so
        // every such image in the adapter shows the same name.
        return adapter.patient.getDisplayName();
    }

    final MsgDetailAdapter2 adapter;
}
