/*
 * Stores received messages for a MessageView_more conversation. Each message is marked as sent,
 * any attached media is downloaded to external storage, and the message is inserted through
 * MessageDAO. A media message is inserted only when consultationType is 0. A message without a
 * mime type is inserted for any consultation type.
 */
package com.soldenia.patient.message;

import android.os.Environment;

import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.FileUtil;

import java.util.List;
import java.util.UUID;

class MoreSaveMediaRunnable implements Runnable {
    final MessageView_more moreView;
    final List list;

    MoreSaveMediaRunnable(MessageView_more moreView, List list) {
        this.moreView = moreView;
        this.list = list;
    }

    @Override
    public void run() {
        for (Object object : list) {
            MessageBean list = (MessageBean) object;
            list.setIsSend(1);
            if (list.getMimeType() != null && !list.getMimeType().equals("")) {
                // audio/amr is saved as a UUID-named .amr file in the media folder. Every other
                // non-empty type becomes a UUID-named .jpg in the image folder.
                if (list.getMimeType().equals("audio/amr")) {
                    String fileName = Environment.getExternalStorageDirectory() + "/soldenia/patient/media/" + UUID.randomUUID().toString() + ".amr";
                    FileUtil.saveHttpFileToDisk(list.getUrl(), fileName);
                    list.setLocalPath(fileName);
                    // For other consultation types the file is still downloaded and localPath is
                    // still set, but no row is written.
                    if (moreView.consultationType == 0) {
                        MessageDAO.getInstance().insertMessage(list, moreView.conversationId);
                    }
                } else {
                    String fileName = Environment.getExternalStorageDirectory() + "/soldenia/patient/image/" + UUID.randomUUID().toString() + ".jpg";
                    FileUtil.saveHttpFileToDisk(list.getUrl(), fileName);
                    list.setLocalPath(fileName);
                    if (moreView.consultationType == 0) {
                        MessageDAO.getInstance().insertMessage(list, moreView.conversationId);
                    }
                }
            } else {
                MessageDAO.getInstance().insertMessage(list, moreView.conversationId);
            }
        }
    }
}
