/*
 * Handles the reply to the close request from MessageActivity2's dialog. On success it hides the
 * activity's right button, which it reaches through the parent dialog listener.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.apis.BaseApi;

class CloseConversationTelPostListener implements BaseApi.PostListener {
    final CloseConversationTelDialogListener parent;

    CloseConversationTelPostListener(CloseConversationTelDialogListener parent) {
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
