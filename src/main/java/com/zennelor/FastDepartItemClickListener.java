/*
 * Department picker callback for the fast department view. It closes the dialog first, then asks
 * with the chosen department's id.
 */
package com.zennelor;

import android.app.Dialog;

import com.soldenia.patient.views.DepartmentView;

class FastDepartItemClickListener implements DepartmentView.ItemClickLisenter {

    final FastDepartView view;
    final Dialog dialog;

    FastDepartItemClickListener(FastDepartView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(int id) {
        dialog.dismiss();
        view.toAsk(id);
    }
}
