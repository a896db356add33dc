/*
 * Supplies ChatImageClickListener with MsgDetailAdapter5's image list, context and activity, and
 * with one MessageDetailNew2's URL and sender. Each getter reads the adapter or message at call
 * time, so later changes to the adapter's list are seen.
 */
package com.soldenia.patient.ui.view.adapter;

import android.app.Activity;
import android.content.Context;

import com.soldenia.patient.domain.MessageDetailNew2;

import java.util.ArrayList;

class ImageClickListener2 extends ChatImageClickListener {
    final MessageDetailNew2 message;


    ImageClickListener2(MsgDetailAdapter5 adapter, MessageDetailNew2 message) {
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

    /**
     * The name shown for a sender who is neither the user nor 客服 comes from the message itself;
     * toString is called on it, so it must not be null.
     */
    String otherName() {
        return message.getDisplayName().toString();
    }

    final MsgDetailAdapter5 adapter;
}
