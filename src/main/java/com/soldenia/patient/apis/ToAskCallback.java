/*
 * Handles the ToAsk reply sent by ConsultationApi.toAsk. On success with a positive conversation
 * id, it puts a MessageView into DataUtils' transfer slot and then opens MessageActivity. On error
 * it acts by code: 201 shows a toast, 202 asks whether to continue, and 203 or 205 open the
 * existing conversation. The kept request lets the continue button resend it.
 */
package com.soldenia.patient.apis;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.ViewUtils;

class ToAskCallback implements BaseApi.PostListener<ConversationA> {
	final ConsultationApi api;
	final ToAskReq req;

	ToAskCallback(ConsultationApi consultationApi, ToAskReq toAskReq) {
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
		// A null conversation, or an id of 0 or less, opens nothing.
		if ((conversation != null) && (conversation.getId() > 0)) {
			MessageView messageView = new MessageView(conversation.getId());
			DataUtils.setTransferData(messageView);
			ViewUtils.startActivity(this.api.mContext, MessageActivity.class);
		}
	}

	public void handleResultCode(String code, ConversationA conversation) {
		// code must not be null, because equals is called on it. Any code other than 201, 202, 203
		// or 205 does nothing.
		if (code.equals("201"))
			ToastUtil.showToastShort("你有正在进行中的问诊");
		else if (code.equals("202")) {
			String msg = this.api.mContext.getResources().getString(R.string.answerdess);
			new AlertDialog.Builder(
					new ContextThemeWrapper(this.api.mContext, R.style.common_dialog))
					.setTitle(R.string.dialog_tips)
					.setMessage(msg)
					.setPositiveButton(R.string.dialog_continue,
							new ToAskContinueClickListener(this))
					.setNegativeButton(R.string.dialog_cancle,
							new ToAskCancelClickListener(this))
					.show();

		} else if ((code.equals("203")) || (code.equals("205"))) {
			// Unlike openConversation, this path skips the null and id checks, so the error body
			// must carry a conversation.
			MessageView messageView = new MessageView(
					conversation.getId());
			DataUtils.setTransferData(messageView);
			ViewUtils.startActivity(this.api.mContext, MessageActivity.class);
		}
	}
}
