/*
 * Dialog confirm handler on ZhuanjiaDetailActivity that calls doNetWorkGoToWhere2 with the cached
 * user's id, the activity's doctorId and 0, whatever button index arrives.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.soldenia.patient.utils.CacheUtil;

/**
 * 确认后调用 doNetWorkGoToWhere2
 */
class ZhuanjiaDetailGoToWhere2Listener implements OnClickListener {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailGoToWhere2Listener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A cached user is required, since getId is called straight on getUser's result.
        int id = CacheUtil.getUser().getId();
        int docId = activity.doctorId;
        activity.doNetWorkGoToWhere2(id, docId, 0);
    }
}
