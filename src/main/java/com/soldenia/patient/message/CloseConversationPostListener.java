/*
 * Handles the reply to closing a conversation from MessageActivity. A successful close hides the
 * activity's right button, which it reaches through the parent dialog listener.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.apis.BaseApi;

class CloseConversationPostListener implements BaseApi.PostListener {
    final CloseConversationDialogListener parent;

    CloseConversationPostListener(CloseConversationDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object obj) {
        parent.activity.btn_right.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errcode, Object obj) {

    }
}
