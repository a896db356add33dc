/*
 * Dialog confirm handler on ZhuanjiaActivity2 that calls doNetWorkGoToWhere with the cached user's
 * id, doctroId, P and 0; getUser must not return null.
 */
package com.soldenia.patient;

import android.content.DialogInterface;

import com.soldenia.patient.utils.CacheUtil;

/**
 * 对话框确认监听，调用 doNetWorkGoToWhere
 */
class ZhuanjiaGoToWhereDialogListener implements DialogInterface.OnClickListener {

    final ZhuanjiaActivity2 activity;

    ZhuanjiaGoToWhereDialogListener(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int id = CacheUtil.getUser().getId();
        activity.doNetWorkGoToWhere(id, activity.doctroId, activity.P, 0);
    }
}
