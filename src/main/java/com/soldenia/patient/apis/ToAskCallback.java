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

	ToAskCallback(ConsultationApi paramConsultationApi, ToAskReq paramToAskReq) {
		this.api = paramConsultationApi;
		this.req = paramToAskReq;
	}

	public void onError(String paramString, ConversationA paramConversationA) {
		handleResultCode(paramString, paramConversationA);
	}

	public void onSuccess(ConversationA paramConversationA) {
		openConversation(paramConversationA);
	}

	public void openConversation(ConversationA paramConversationA) {
		if ((paramConversationA != null) && (paramConversationA.getId() > 0)) {
			MessageView localMessageView = new MessageView(paramConversationA.getId());
			DataUtils.setTransferData(localMessageView);
			ViewUtils.startActivity(this.api.mContext, MessageActivity.class);
		}
	}

	public void handleResultCode(String paramString, ConversationA paramConversationA) {
		if (paramString.equals("201"))
			ToastUtil.showToastShort("你有正在进行中的问诊");
		else if (paramString.equals("202")) {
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

		} else if ((paramString.equals("203")) || (paramString.equals("205"))) {
			MessageView localMessageView = new MessageView(
					paramConversationA.getId());
			DataUtils.setTransferData(localMessageView);
			ViewUtils.startActivity(this.api.mContext, MessageActivity.class);
		}
	}
}
