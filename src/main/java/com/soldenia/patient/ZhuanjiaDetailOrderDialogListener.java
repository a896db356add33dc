/*
 * Popup option handler that, when the label is the literal 确定 (confirm), opens VpDingDanDetail
 * from mContext with the activity's listItem under i1.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.zxing.newui.VpDingDanDetail;

/**
 * 点击确定时进入订单详情
 */
class ZhuanjiaDetailOrderDialogListener implements IAlertDialogButtonListenerTel2 {

    final ZhuanjiaDetailActivity activity;

    ZhuanjiaDetailOrderDialogListener(ZhuanjiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which, String strName, String tel) {
        // A literal is compared rather than a resource, so it matches only if the dialog passes
        // exactly this text.
        if (strName.equals("确定")) {
            Intent intent = new Intent(activity.mContext, VpDingDanDetail.class);
            intent.putExtra("i1", activity.listItem);
            activity.mContext.startActivity(intent);
        } else if (strName.equals("取消")) {
        }
    }
}
