/*
 * Contract for a chat message body: it is filled from a MessageBean or a TuwenMsg, then supplies
 * its View.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.domain.MessageBean;

public interface IMessageContent {
	public void setContent(MessageBean messageBean);

	public void setContent1(TuwenMsg tuwenMsg);

	View getView();
}
