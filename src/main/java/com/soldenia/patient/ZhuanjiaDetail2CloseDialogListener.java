/*
 * Handles a dialog button by dismissing the dialog, whatever the value of which; no other state is
 * touched.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class ZhuanjiaDetail2CloseDialogListener implements DialogInterface.OnClickListener {
   private final ZhuanjiaDetailActivity2 act;

   ZhuanjiaDetail2CloseDialogListener(ZhuanjiaDetailActivity2 act) { this.act = act; }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
