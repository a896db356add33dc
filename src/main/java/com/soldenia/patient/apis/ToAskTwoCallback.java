/*
 * Handles replies from ConsultationApi.toAskTwo using the same codes as ToAskCallback. It opens
 * MessageActivity2 with a MessageView2 and also stores the conversation in the static
 * MessageActivity3.conversationA before starting it. 201 shows a toast, and 202 offers a continue
 * dialog that resends through toAskTwo. 203 or 205 open the existing conversation, and other codes
 * do nothing.
 */
package com.soldenia.patient.apis;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.message.MessageActivity2;
import com.soldenia.patient.message.MessageActivity3;
import com.soldenia.patient.message.MessageView2;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;

class ToAskTwoCallback implements BaseApi.PostListener<ConversationA> {
	final ConsultationApi api;
	final ToAskReq req;

	ToAskTwoCallback(ConsultationApi consultationApi, ToAskReq toAskReq) {
		this.api = consultationApi;
		this.req = toAskReq;
	}

	public void onError(String code, ConversationA conversation) {
		handleResultCode(code, conversation);
	}

	public void onSuccess(ConversationA conversation) {
		openConversation(conversation);
	}

	public void openConversation(ConversationA conversation) {
		if ((conversation != null) && (conversation.getId() > 0)) {
			MessageView2 messageView = new MessageView2(conversation.getId());
			DataUtils.setTransferData(messageView);

			// The static field is set before startActivity, so the value is already in place when
			// MessageActivity2 is launched.
			MessageActivity3.conversationA = conversation;
			ViewUtils.startActivity(this.api.mContext, MessageActivity2.class);
		}
	}

	public void handleResultCode(String code, ConversationA conversation) {
		// A null code throws here, because equals is called on it.
		if (code.equals("201"))
			ToastUtil.showToastShort("你有正在进行中的问诊");
		else if (code.equals("202")) {
			String str = this.api.mContext.getResources().getString(R.string.answerdess);
			new AlertDialog.Builder(new ContextThemeWrapper(this.api.mContext, R.style.common_dialog)).setTitle(R.string.dialog_tips)
			.setMessage(str)
			.setPositiveButton(R.string.dialog_continue, new ToAskTwoContinueClickListener(this))
			.setNegativeButton(R.string.dialog_cancle, new ToAskTwoCancelClickListener(this))
			.show();
		} else if ((code.equals("203")) || (code.equals("205"))) {
			// There is no null or id check here, so the error body for 203 and 205 must hold the
			// conversation.
			MessageView2 messageView = new MessageView2(conversation.getId());
			DataUtils.setTransferData(messageView);
			MessageActivity3.conversationA = conversation;
			ViewUtils.startActivity(this.api.mContext, MessageActivity2.class);
		}
	}
}
