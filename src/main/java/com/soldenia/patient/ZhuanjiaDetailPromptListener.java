/*
 * Opens HzPromptActivity from a dialog choice and tells it through the boolean extra k11 which
 * button was pressed.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;
import com.zennelor.HomePage;
import com.zennelor.HzPromptActivity;

class ZhuanjiaDetailPromptListener implements IAlertDialogButtonListenerTz {
   private final ZhuanjiaDetailActivity1 act;

   ZhuanjiaDetailPromptListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

   @Override
   public void onClick(int which) {
      // which 1 sends k11 true, which 0 sends false, and any other value opens nothing.
      if (which == 1) {
         Intent intent = new Intent(act, HzPromptActivity.class);
         intent.putExtra("k11", true);
         // hosId reads the static HomePage.hospitalId at click time, so it reflects whatever value
         // is set then.
         intent.putExtra("hosId", HomePage.hospitalId);
         act.startActivity(intent);
      } else if (which == 0) {
         Intent intent = new Intent(act, HzPromptActivity.class);
         intent.putExtra("k11", false);
         intent.putExtra("hosId", HomePage.hospitalId);
         act.startActivity(intent);
      }
   }
}
