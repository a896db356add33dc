/*
 * Acts on the delete confirmation: button id 1 removes the captured row from the adapter's doctors
 * list, refreshes the list and flags HzModifyDoctorActivity as modified.
 */
package com.soldenia.patient.ui.view.adapter;

import com.soldenia.patient.huizhen.HzModifyDoctorActivity;
import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

class DeleteDoctorDialogListener implements IAlertDialogButtonListenerTz {

    DeleteDoctorDialogListener(DeleteDoctorClickListener parent) {
        this.parent = parent;
    }


    public void onClick(int id) {
        if (id == 1) {
            // Removal is by index, so the position must still match the list when the button is
            // pressed.
            parent.adapter.doctors.remove(parent.position);
            parent.adapter.notifyDataSetChanged();
            ((HzModifyDoctorActivity) parent.adapter.mContext).setModify(true);
        }
    }

    final DeleteDoctorClickListener parent;
}
