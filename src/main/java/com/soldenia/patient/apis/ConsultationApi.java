/*
 * Wraps the consultation and peer-consultation endpoints. Each method puts its argument into a
 * Request built from the stored context, posts it, and names the Gson type of the reply.
 * getMessageList and sendMessage use the silent post, so they show no progress dialog; the other
 * calls show it. The three ToAsk variants post to the same endpoint but differ in the callback
 * that handles the reply. ToAskCallback and ToAskTwoCallback can call back into toAsk or toAskTwo
 * to resend the same request.
 */
package com.soldenia.patient.apis;

import android.content.Context;

import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.domain.CloseConversationReq;
import com.soldenia.patient.domain.GetConsultationListReq;
import com.soldenia.patient.domain.GetConsultationListResp;
import com.soldenia.patient.domain.GetMessageListReq;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.PGetMsgListReq;
import com.soldenia.patient.domain.PMessageResp;
import com.soldenia.patient.domain.PSendMessageReq;
import com.soldenia.patient.domain.Request;
import com.soldenia.patient.domain.SendMessageReq;
import com.soldenia.patient.domain.SendMessageResp;
import com.soldenia.patient.domain.ToAskReq;
import com.soldenia.patient.domain.getMessageListResp;

import java.util.List;

public class ConsultationApi extends BaseApi {
	public ConsultationApi(Context context) {
		this.mContext = context;
	}

	/**
	 * Requests a page of consultations, and the reply body arrives as an ItemsResp of
	 * GetConsultationListResp items.
	 */
	public void GetConsultationList(GetConsultationListReq consultationListReq, PostListener<ItemsResp<GetConsultationListResp>> listener) {
		Request request = new Request(this.mContext);
		request.setBody(consultationListReq);
		postAsync(this.ApiUrl + "api/Consultation/GetConsultationList", request, new ConsultationListTypeToken(this).getType(), listener, null, false);
	}

	public void getRecSpecialist(IdModel departmentIdModel, PostListener<IdModel> listener) {
		Request request = new Request(this.mContext);
		request.setBody(departmentIdModel);
		postAsync(this.ApiUrl + "api/Consultation/GetRecSpecialist", request, new CreateIdResponseType(this).getType(), listener, null, true);
	}

	public void getMessageList(GetMessageListReq messageListReq, PostListener<getMessageListResp> listener) {
		Request request = new Request(this.mContext);
		request.setBody(messageListReq);
		// The silent variant means no progress dialog is shown or dismissed around this call.
		postAsync_notCircle(this.ApiUrl + "api/Consultation/GetCurrentConversation", request, new MessageListResponseType(this).getType(), listener, null, false);
	}

	public void sendMessage(SendMessageReq sendMessageReq, PostListener<SendMessageResp> listener) {
		Request request = new Request(this.mContext);
		request.setBody(sendMessageReq);
		// Also silent, so sending a message neither shows nor hides the progress dialog.
		postAsync_notCircle(this.ApiUrl + "api/Consultation/SendMessage", request, new SendMessageResponseType(this).getType(), listener, null, false);
	}

	public void sendPMessage(PSendMessageReq peerMessageReq, PostListener<IdModel> listener) {
		Request request = new Request(this.mContext);
		request.setBody(peerMessageReq);
		postAsync(this.ApiUrl + "api/PeerConsultation/SendMessage", request, new CloseIdResponseType(this).getType(), listener, null, false);
	}

	public void getPMessageList(PGetMsgListReq peerMessageListReq, PostListener<PMessageResp> listener) {
		Request request = new Request(this.mContext);
		request.setBody(peerMessageListReq);
		postAsync(this.ApiUrl + "api/PeerConsultation/GetMessageList", request, new PMessageResponseType(this).getType(), listener, null, false);
	}

	public void close(CloseConversationReq closeReq, PostListener listener) {
		Request request = new Request(this.mContext);
		request.setBody(closeReq);
		postAsync(this.ApiUrl + "api/Consultation/CloseConversation", request, new RawResponseType(this).getType(), listener, null, false);
	}

	/**
	 * The bare case id travels inside an IdModel body, the same wrapping used by
	 * CancelFastAskById.
	 */
	public void getCaseByCaseId(int caseId, PostListener<CaseModelD> listener) {
		IdModel idModel = new IdModel();
		idModel.setId(caseId);
		Request request = new Request(this.mContext);
		request.setBody(idModel);
		postAsync(this.ApiUrl + "api/Consultation/GetCaseByCaseId", request, new CaseModelResponseType(this).getType(), listener, null, true);
	}

	public void CancelFastAskById(int fastAskId, PostListener<IdModel> listener) {
		IdModel idModel = new IdModel();
		idModel.setId(fastAskId);
		Request request = new Request(this.mContext);
		request.setBody(idModel);
		postAsync(this.ApiUrl + "api/CooHospital/CancelFastAskById", request, new IdResponseType(this).getType(), listener, null, true);
	}

	public void getPatientCases(PostListener<List<CaseModelD>> listener) {
		Request request = new Request(this.mContext);
		// Posts a Request with no body, and the reply is parsed as a list of cases.
		postAsync(this.ApiUrl + "api/Consultation/GetPatientCases", request, new PatientCasesTypeToken(this).getType(), listener, null, true);
	}

	public void toAsk(ToAskReq toAskReq) {
		Request request = new Request(this.mContext);
		// If the case is not marked as modified, it is replaced by a fresh CaseModelD that holds
		// only its id, so only the reference is sent. A modified case is sent in full. This
		// mutates the caller's toAskReq.
		if ((toAskReq.getCaseModel() != null) && (!toAskReq.getCaseModel().IsModify)) {
			CaseModelD caseModel = new CaseModelD();
			caseModel.setId(toAskReq.getCaseModel().getId());
			toAskReq.setCaseModel(caseModel);
		}
		request.setBody(toAskReq);
		request.toString();
		// The callback keeps toAskReq, so the 202 dialog can resend this same object with
		// IsValidatePatientCount set to 0.
		postAsync(this.ApiUrl + "api/Consultation/ToAsk", request, new ToAskTypeToken(this).getType(), new ToAskCallback(this, toAskReq), null, true);
	}

	public void toAskTwo(ToAskReq toAskReq) {
		Request request = new Request(this.mContext);
		// Trims an unmodified case to its id, the same way toAsk does. Replies go to
		// ToAskTwoCallback, which opens the second message screen and retries through toAskTwo.
		if ((toAskReq.getCaseModel() != null) && (!toAskReq.getCaseModel().IsModify)) {
			CaseModelD caseModel = new CaseModelD();
			caseModel.setId(toAskReq.getCaseModel().getId());
			toAskReq.setCaseModel(caseModel);
		}
		request.setBody(toAskReq);
		request.toString();
		postAsync(this.ApiUrl + "api/Consultation/ToAsk", request, new ToAskTwoTypeToken(this).getType(), new ToAskTwoCallback(this, toAskReq), null, true);
	}

	/** 续问 */
	public void toAsk_more(ToAskReq toAskReq) {
		Request request = new Request(this.mContext);
		// Trims the case the same way as toAsk. The reply is parsed as a ConversationA and handled
		// by AskPostListener.
		if ((toAskReq.getCaseModel() != null) && (!toAskReq.getCaseModel().IsModify)) {
			CaseModelD caseModel = new CaseModelD();
			caseModel.setId(toAskReq.getCaseModel().getId());
			toAskReq.setCaseModel(caseModel);
		}
		request.setBody(toAskReq);
		postAsync(this.ApiUrl + "api/Consultation/ToAsk", request, new ToAskMoreTypeToken(this).getType(), new AskPostListener(this, toAskReq), null, true);
	}
}
