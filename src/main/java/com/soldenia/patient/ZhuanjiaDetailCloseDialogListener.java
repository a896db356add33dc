/*
 * Dismisses the dialog on any button press, whatever the value of which; no other state changes.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

class ZhuanjiaDetailCloseDialogListener implements DialogInterface.OnClickListener {
   private final ZhuanjiaDetailActivity1 act;

   ZhuanjiaDetailCloseDialogListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
