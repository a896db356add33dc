/*
 * Dismisses the menuWindow of the given MsgDetailAdapter5 on any click. The switch on the view id
 * has only a default branch, so every view is handled the same way.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final MsgDetailAdapter5 adapter;

    MenuClickListener(MsgDetailAdapter5 msgDetailAdapter) {
     this.adapter=msgDetailAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.menuWindow.dismiss();
        switch (v.getId()) {
            default:
                break;
        }

    }
}
