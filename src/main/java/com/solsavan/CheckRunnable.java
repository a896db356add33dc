/*
 * Checks on the running thread whether the package named by ALIPAY_PACKAGE is installed, then
 * posts the answer to the activity's mHandler as message 2 with a Boolean obj.
 */
package com.solsavan;

import android.content.pm.PackageManager;
import android.os.Message;

/**
 * 查询终端设备是否存在支付宝账户：支付宝客户端已安装即为有可用账户，结果交给 mHandler
 */
class CheckRunnable implements Runnable {
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    final AliPayActivity activity;

    CheckRunnable(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isExist;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so the catch
            // branch is the "not installed" answer.
            activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            isExist = true;
        } catch (PackageManager.NameNotFoundException e) {
            isExist = false;
        }

        Message msg = new Message();
        msg.what = 2;
        // Autoboxed to Boolean; PayResultHandler compares it with equals(true).
        msg.obj = isExist;
        activity.mHandler.sendMessage(msg);
    }
}
