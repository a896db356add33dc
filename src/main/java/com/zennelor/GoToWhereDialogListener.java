package com.zennelor;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

class GoToWhereDialogListener implements DialogInterface.OnClickListener {
    final OpreationSpecialist2_bak owner;

    GoToWhereDialogListener(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送进入的请求
        int id = CacheUtil.getUser().getId();
        // Sends the cached user's id, doctroId and the row position P with a final 0. A user must be
        // cached.
        owner.doNetWorkGoToWhere(id, owner.doctroId, owner.P, 0);
    }
}
