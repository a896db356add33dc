/*
 * Closes the dialog whose button was pressed, whichever button it is; the which argument is never
 * consulted.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class AboutDialogDismissListener implements DialogInterface.OnClickListener {

    final AboutActivity activity;

    AboutDialogDismissListener(AboutActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
