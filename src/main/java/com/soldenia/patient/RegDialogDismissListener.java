/*
 * Closes the dialog whose button was pressed, whichever button it is; RegActivity is not touched.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class RegDialogDismissListener implements DialogInterface.OnClickListener {
    final RegActivity activity;

    RegDialogDismissListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
