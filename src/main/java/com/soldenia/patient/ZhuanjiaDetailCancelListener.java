/*
 * Dialog button listener for ZhuanjiaDetailActivity that closes its dialog, ignoring both the
 * pressed button and the stored activity.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ZhuanjiaDetailCancelListener implements OnClickListener {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailCancelListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
