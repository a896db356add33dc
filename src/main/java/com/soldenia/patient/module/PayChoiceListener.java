/*
 * Handles the payment-method choice from the pay dialog by comparing paytype with three string
 * resources. One choice opens RegActivity0 with a payment page for conID; the other two only show
 * a toast.
 */
package com.soldenia.patient.module;

import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.R;
import com.soldenia.patient.RegActivity0;
import com.soldenia.patient.model.IAlertDialogButtonListener3;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ToastUtil;

/**
 * 由用户选择支付方式
 */

final class PayChoiceListener implements IAlertDialogButtonListener3 {
    final Context context;

    PayChoiceListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(int conID, String conname, String paytype) {
        // paytype must be non-null because equals is called on it; a value that matches none of
        // the three strings does nothing.
        if (paytype.equals(context.getResources().getString(R.string.zfb))) {
            Intent in = new Intent(context, RegActivity0.class);
            // The page address embeds conID and the cached user's token, so CacheUtil.getUser()
            // must return a user here.
            in.putExtra("i13", "https://api.example:9000/AppApI3/Alipay.aspx?ConversationId=" + conID
                    + "&Token=" + CacheUtil.getUser().getToken());
            in.putExtra("i14", context.getResources().getString(R.string.zfbfk));
            context.startActivity(in);

        } else if (paytype.equals(context.getResources().getString(R.string.yl))) {
            ToastUtil.showToastShort(R.string.jqqd);
        } else if (paytype.equals(context.getResources().getString(R.string.wx))) {
            ToastUtil.showToastShort(R.string.jqqd);
        }
    }
}
