/*
 * Saves a batch of server messages for MessageView2. Each message is marked with isSend 1. Media
 * messages first have their file downloaded to external storage under a random UUID name and that
 * path recorded, and are inserted only when consultationType is 0. Text messages are always
 * inserted for the view's conversation.
 */
package com.soldenia.patient.message;

import android.os.Environment;

import com.soldenia.patient.dao.MessageDAO;
import com.soldenia.patient.domain.MessageBean;
import com.soldenia.patient.utils.FileUtil;

import java.util.List;
import java.util.UUID;

class MessageView2SaveMessagesTask implements Runnable {

	final List messages;
	
	final MessageView2 messageView;
	
	MessageView2SaveMessagesTask(MessageView2 messageView , List messages){
		this.messageView = messageView;
		this.messages  = messages;
	}
	@Override
	public void run() {
		String fileName = "";
		String audioPath = Environment.getExternalStorageDirectory()
				+ "/soldenia/patient/media/";
		String imagePath = Environment.getExternalStorageDirectory()
				+ "/soldenia/patient/image/";
		for(MessageBean m:(List<MessageBean>)this.messages){
			m.setIsSend(1);
			// A null or empty MIME type means text; audio/amr is saved as a .amr file under media
			// and any other type as a .jpg under image, e.g. media/<uuid>.amr.
			if(m.getMimeType() != null && !m.getMimeType().equals("")){
				if("audio/amr".equals(m.getMimeType())){
					fileName = audioPath + UUID.randomUUID() + ".amr";
					FileUtil.saveHttpFileToDisk(m.getUrl(),fileName);
					m.setLocalPath(fileName);
					if(messageView.consultationType == 0){
						MessageDAO.getInstance().insertMessage(m,messageView.conversationId);
					}
				}else{
					fileName = imagePath + UUID.randomUUID() + ".jpg";
					FileUtil.saveHttpFileToDisk(m.getUrl(),fileName);
					m.setLocalPath(fileName);
					if(messageView.consultationType == 0){
						MessageDAO.getInstance().insertMessage(m,messageView.conversationId);
					}
				}
			}else{
				MessageDAO.getInstance().insertMessage(m,messageView.conversationId);
			}
		}
	}

}
