/*
 * Dialog confirm handler on ZhuanjiaDetailActivity that calls doNetWorkGoToWhere with the cached
 * user's id, the activity's doctorId and 0; getUser must not return null.
 */
package com.soldenia.patient;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.soldenia.patient.utils.CacheUtil;

class ZhuanjiaDetailGoToWhereListener implements OnClickListener {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailGoToWhereListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int id = CacheUtil.getUser().getId();
        int docId = activity.doctorId;
        activity.doNetWorkGoToWhere(id, docId, 0);
    }
}
