/*
 * Reacts to the server reply to an ask request. On success it opens the message screen for the
 * returned conversation. On error it branches on the reply code: it shows a toast, shows a dialog
 * whose continue button resends the request, or opens the conversation anyway. The API and the
 * request are kept as fields so the dialog listeners can reach them.
 */
package com.soldenia.patient.apis;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.message.MessageActivity_more;
import com.soldenia.patient.message.MessageView_more;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ToastUtil;

class AskPostListener implements BaseApi.PostListener {

	final ConsultationApi consultationApi;
	final ToAskReq toAskReq;
	
	AskPostListener(ConsultationApi api, ToAskReq req){
		consultationApi = api;
		toAskReq = req;
	}
	
	@Override
	public void onError(String code, Object info) {
		// info must be a ConversationA or null, or the cast throws.
		handleAskCode(code, (ConversationA) info);
	}

	@Override
	public void onSuccess(Object data) {
		ConversationA conversation = (ConversationA) data;
		openConsultation(conversation);
	}
	
	public void openConsultation(ConversationA conversation){
		// A null conversation, or an id of 0 or below, opens nothing and reports nothing.
		if(conversation!=null && conversation.getId()>0){
			MessageView_more messageView = new MessageView_more(conversation.getId());
			DataUtils.setTransferData(messageView);
			
			Intent msgIntent = new Intent(consultationApi.mContext, MessageActivity_more.class);
			// Lets the start work when mContext is not an Activity.
			msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			msgIntent.putExtra("i1", toAskReq.getDepartmentId());
			msgIntent.putExtra("i9", toAskReq.getHospitalId());
			consultationApi.mContext.startActivity(msgIntent);
		}
	}
	
public void handleAskCode(String code, ConversationA conversation) {
		
		// A null code throws here, and codes other than the four listed are ignored.
		if (code.equals("201")) {
			ToastUtil.showToastShort("你有正在进行中的问诊");
		}else if (code.equals("202")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(consultationApi.mContext, R.style.common_dialog));
	        builder.setTitle(R.string.dialog_tips)
            .setMessage(consultationApi.mContext.getResources().getString(R.string.answerdess))
	        .setPositiveButton(R.string.dialog_continue, new ContinueAskClickListener(this))
            .setNegativeButton(R.string.dialog_cancle, new DismissClickListener(this))
            .show();
			
			
		}else if (code.equals("203") || code.equals("205")) {
			// This branch has no null or id check, unlike openConsultation, so conversation must
			// be non-null.
			MessageView_more messageView = new MessageView_more(conversation.getId());
			DataUtils.setTransferData(messageView);
			
			Intent msgIntent = new Intent(consultationApi.mContext, MessageActivity_more.class);
			msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			msgIntent.putExtra("i1", toAskReq.getDepartmentId());
			msgIntent.putExtra("i9", toAskReq.getHospitalId());
			consultationApi.mContext.startActivity(msgIntent);
		}
	}
	
}
