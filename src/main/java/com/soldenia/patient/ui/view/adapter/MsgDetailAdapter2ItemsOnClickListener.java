package com.soldenia.patient.ui.view.adapter;

import android.view.View;

/**
 * Click on the resend menu opened by MsgDetailAdapter2LoseClickListener: it closes the menu.
 */
class MsgDetailAdapter2ItemsOnClickListener implements View.OnClickListener {
    final MsgDetailAdapter2 adapter;

    MsgDetailAdapter2ItemsOnClickListener(MsgDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.menuWindow.dismiss();
    }
}
