/*
 * Closes the dialog whose button was pressed, for any button; PingjiaActivity itself is not
 * called.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class PingjiaDialogDismissListener implements DialogInterface.OnClickListener {
    final PingjiaActivity activity;

    PingjiaDialogDismissListener(PingjiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
