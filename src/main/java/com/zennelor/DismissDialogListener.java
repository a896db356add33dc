/*
 * Dialog button listener that only dismisses the dialog, whatever value which has.
 */
package com.zennelor;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OpreationSpecialist2_bak owner;

    DismissDialogListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
