/*
 * Dialog button listener that sends the owner's doNetWorkGoToWhere2 request for the chosen doctor
 * and ignores which button fired.
 */
package com.zennelor;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class GoToWhere2DialogListener implements DialogInterface.OnClickListener {
    final OpreationSpecialist2_bak owner;

    GoToWhere2DialogListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送进入的请求
        int id = CacheUtil.getUser().getId();
        // Passes the cached user's id together with owner.doctroId, owner.P and a trailing 0;
        // CacheUtil.getUser() must return a user at this point.
        owner.doNetWorkGoToWhere2(id, owner.doctroId, owner.P, 0);
    }
}
