/*
 * Dialog confirm handler on ZhuanjiaActivity2 that calls doNetWorkGoToWhere2 with the cached
 * user's id, the doctor stored in doctroId, P and a final 0.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

/**
 * 弹出对话框点击确定，调用 doNetWorkGoToWhere2
 */
class GoToWhere2DialogListener implements DialogInterface.OnClickListener {

    final ZhuanjiaActivity2 activity;

    GoToWhere2DialogListener(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A cached user is required, since getId is called straight on the result of getUser.
        int id = CacheUtil.getUser().getId();
        activity.doNetWorkGoToWhere2(id, activity.doctroId, activity.P, 0);
    }
}
