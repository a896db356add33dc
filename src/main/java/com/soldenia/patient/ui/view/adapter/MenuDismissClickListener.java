/*
 * Click handler for the popup menu's items: it always dismisses adapter.menuWindow, and the switch
 * has only a default case, so no view id triggers any further action.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class MenuDismissClickListener implements View.OnClickListener {

    MenuDismissClickListener(MsgDetailAdapterHuizhen adapter) {
        this.adapter = adapter;
    }


    public void onClick(View v) {
        adapter.menuWindow.dismiss();
        switch (v.getId()) {
            default:
                break;
        }
    }

    final MsgDetailAdapterHuizhen adapter;

}
