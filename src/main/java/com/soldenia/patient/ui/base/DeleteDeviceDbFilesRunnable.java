/*
 * Runnable that deletes three database files at fixed paths, one FileUtil.delFileByPath call each,
 * so the deletion can be handed to a thread or handler.
 */
package com.soldenia.patient.ui.base;

import com.soldenia.patient.utils.FileUtil;

class DeleteDeviceDbFilesRunnable implements Runnable {

    final BaseActivity activity;

    DeleteDeviceDbFilesRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 删除个推数据库文件
        FileUtil.delFileByPath("/libs/com.getui.sdk.deviceId.db");
        FileUtil.delFileByPath("/libs/com.igexin.sdk.deviceId.db");

        FileUtil.delFileByPath("/libs/com.soldenia.specialister.db");
    }
}
