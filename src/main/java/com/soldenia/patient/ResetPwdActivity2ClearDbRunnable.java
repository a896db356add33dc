/*
 * Deletes three database files under /libs through FileUtil. It is a Runnable so the file work can
 * run off the calling thread.
 */
package com.soldenia.patient;

import com.soldenia.patient.utils.FileUtil;

/**
 * 删除注册人的信息，包括个推和我们的数据库文件
 */
class ResetPwdActivity2ClearDbRunnable implements Runnable {
    final ResetPwdActivity2 activity;

    ResetPwdActivity2ClearDbRunnable(ResetPwdActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each deletion is independent of the others; how a missing file is handled is up to
        // FileUtil.delFileByPath.
        FileUtil.delFileByPath("/libs/com.getui.sdk.deviceId.db");
        FileUtil.delFileByPath("/libs/com.igexin.sdk.deviceId.db");
        FileUtil.delFileByPath("/libs/com.soldenia.specialister.db");
    }
}
