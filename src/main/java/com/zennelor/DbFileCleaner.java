/*
 * Runnable that deletes three database files by their paths under /libs/ through
 * FileUtil.delFileByPath; LogoutTask builds it.
 */
package com.zennelor;

import com.soldenia.patient.utils.FileUtil;

class DbFileCleaner implements Runnable {
    final LogoutTask owner;

    DbFileCleaner(LogoutTask task) {
        owner = task;
    }

    @Override
    public void run() {
        FileUtil.delFileByPath("/libs/" + "com.getui.sdk.deviceId.db");
        FileUtil.delFileByPath("/libs/" + "com.igexin.sdk.deviceId.db");
        FileUtil.delFileByPath("/libs/" + "com.soldenia.specialister.db");
    }
}
