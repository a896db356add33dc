/*
 * Runnable that saves a batch of messages under the activity's orderId in the message database.
 * Messages with no type are inserted as they are. Every typed message is first downloaded from its
 * path to a random UUID file, with audio/amr going to the media folder and all other types to the
 * image folder on external storage, and that local path is set before insertion.
 */
package com.soldenia.patient.activity;

import android.os.Environment;

import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.utils.FileUtil;
import com.soldenia.patient.utils.StringUtil;

import java.util.List;
import java.util.UUID;

class TuwenMessageSaveTask implements Runnable {
	
	final TuwenDetailActivity activity;
	final List messages;
	
	TuwenMessageSaveTask(TuwenDetailActivity activity, List messages){
		this.activity=activity;
		this.messages=messages;
	}
	
	@Override
    public void run() {
        // The raw list is cast per element, so a non-TuwenMsg entry throws ClassCastException and
        // stops the rest of the batch.
        for (TuwenMsg msg : (List<TuwenMsg>) messages) {
            if (StringUtil.isEmpty(msg.getMsgType())) {
                MessageDAO.getInstance().insertMessage1(msg, activity.orderId);
            } else {
                if ("audio/amr".equals(msg.getMsgType())) {
                    // 语音文件
                    String localPath = Environment.getExternalStorageDirectory()
                            + "/soldenia/patient/media/" + UUID.randomUUID()
                            + ".amr";
                    FileUtil.saveHttpFileToDisk(msg.getPath(), localPath);
                    msg.setLocalPath(localPath);
                    // 存储到数据库
                    MessageDAO.getInstance().insertMessage1(msg, activity.orderId);
                } else {
                    // Any type other than audio/amr is stored as a .jpg image file.
                    String localPath = Environment.getExternalStorageDirectory()
                            + "/soldenia/patient/image/" + UUID.randomUUID()
                            + ".jpg";
                    FileUtil.saveHttpFileToDisk(msg.getPath(), localPath);
                    msg.setLocalPath(localPath);
                    // 存储到数据库
                    MessageDAO.getInstance().insertMessage1(msg, activity.orderId);
                }
            }
        }
    }
}
