/*
 * Saves a list of received messages for a MessageView's conversation. Each message is marked as
 * sent, and any media is first downloaded to external storage. Every message is then inserted
 * through MessageDAO under the view's conversation id.
 */
package com.soldenia.patient.message;

import android.os.Environment;

import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.FileUtil;

import java.util.List;
import java.util.UUID;

class MessageViewSaveRunnable implements Runnable {
    final MessageView view;
    final List list;

    MessageViewSaveRunnable(MessageView view, List list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void run() {
        for (Object object : list) {
            MessageBean list = (MessageBean) object;
            list.setIsSend(1);
            // A null or empty mime type skips the download, and the message is stored as is.
            if (list.getMimeType() != null && !list.getMimeType().equals("")) {
                // Only the exact type audio/amr goes to the media folder with an .amr name. Any
                // other non-empty type is saved as a .jpg in the image folder, each file named by
                // a random UUID.
                if (list.getMimeType().equals("audio/amr")) {
                    String fileName = Environment.getExternalStorageDirectory() + "/soldenia/patient/media/" + UUID.randomUUID().toString() + ".amr";
                    FileUtil.saveHttpFileToDisk(list.getUrl(), fileName);
                    // The local path is set before the insert so the stored row points at the
                    // downloaded file.
                    list.setLocalPath(fileName);
                    MessageDAO.getInstance().insertMessage(list, view.conversationId);
                } else {
                    String fileName = Environment.getExternalStorageDirectory() + "/soldenia/patient/image/" + UUID.randomUUID().toString() + ".jpg";
                    FileUtil.saveHttpFileToDisk(list.getUrl(), fileName);
                    list.setLocalPath(fileName);
                    MessageDAO.getInstance().insertMessage(list, view.conversationId);
                }
            } else {
                MessageDAO.getInstance().insertMessage(list, view.conversationId);
            }
        }
    }
}
