/*
 * A Handler that maps msg.arg1 codes to short toasts and ignores msg.what.
 */
package com.soldenia.patient.toast;

import android.os.Handler;
import android.os.Message;

import com.soldenia.patient.R;
import com.soldenia.patient.RegActivity;
import com.soldenia.patient.utils.ToastUtil;

/**
 * RegActivity 的提示 Handler：msg.arg1 为 3 时提示验证码已发送，为 6 时提示输入手机号。
 */
public class myToast extends Handler {
    final RegActivity activity;

    public myToast(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatch uses arg1 alone, so senders must set arg1, not what.
        switch (msg.arg1) {
            case 3:
                ToastUtil.showToastShort(R.string.toast_codesuc);
                break;
            case 6:
                ToastUtil.showToastShort(R.string.qsrsjh);
                break;
            // Any other arg1, including the default 0, shows nothing.
            default:
                break;
        }
    }
}
