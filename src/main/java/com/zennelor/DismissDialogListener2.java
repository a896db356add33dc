/*
 * Closes the dialog when any of its buttons is pressed; which button it was does not change the
 * result.
 */
package com.zennelor;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final OpreationSpecialist2_bak owner;

    DismissDialogListener2(OpreationSpecialist2_bak owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
