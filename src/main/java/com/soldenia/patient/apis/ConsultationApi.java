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
	public ConsultationApi(Context paramContext) {
		this.mContext = paramContext;
	}

	public void GetConsultationList(GetConsultationListReq paramGetConsultationListReq, PostListener<ItemsResp<GetConsultationListResp>> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramGetConsultationListReq);
		postAsync(this.ApiUrl + "api/Consultation/GetConsultationList", localRequest, new ConsultationListTypeToken(this).getType(), paramPostListener, null, false);
	}

	public void getRecSpecialist(IdModel paramIdModel, PostListener<IdModel> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramIdModel);
		postAsync(this.ApiUrl + "api/Consultation/GetRecSpecialist", localRequest, new CreateIdResponseType(this).getType(), paramPostListener, null, true);
	}

	public void getMessageList(GetMessageListReq paramGetMessageListReq, PostListener<getMessageListResp> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramGetMessageListReq);
		postAsync_notCircle(this.ApiUrl + "api/Consultation/GetCurrentConversation", localRequest, new MessageListResponseType(this).getType(), paramPostListener, null, false);
	}

	public void sendMessage(SendMessageReq paramSendMessageReq, PostListener<SendMessageResp> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramSendMessageReq);
		postAsync_notCircle(this.ApiUrl + "api/Consultation/SendMessage", localRequest, new SendMessageResponseType(this).getType(), paramPostListener, null, false);
	}

	public void sendPMessage(PSendMessageReq paramPSendMessageReq, PostListener<IdModel> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramPSendMessageReq);
		postAsync(this.ApiUrl + "api/PeerConsultation/SendMessage", localRequest, new CloseIdResponseType(this).getType(), paramPostListener, null, false);
	}

	public void getPMessageList(PGetMsgListReq paramPGetMsgListReq, PostListener<PMessageResp> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramPGetMsgListReq);
		postAsync(this.ApiUrl + "api/PeerConsultation/GetMessageList", localRequest, new PMessageResponseType(this).getType(), paramPostListener, null, false);
	}

	public void close(CloseConversationReq paramCloseConversationReq, PostListener paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramCloseConversationReq);
		postAsync(this.ApiUrl + "api/Consultation/CloseConversation", localRequest, new RawResponseType(this).getType(), paramPostListener, null, false);
	}

	public void getCaseByCaseId(int paramInt, PostListener<CaseModelD> paramPostListener) {
		IdModel localIdModel = new IdModel();
		localIdModel.setId(paramInt);
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(localIdModel);
		postAsync(this.ApiUrl + "api/Consultation/GetCaseByCaseId", localRequest, new CaseModelResponseType(this).getType(), paramPostListener, null, true);
	}

	public void CancelFastAskById(int paramInt, PostListener<IdModel> paramPostListener) {
		IdModel localIdModel = new IdModel();
		localIdModel.setId(paramInt);
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(localIdModel);
		postAsync(this.ApiUrl + "api/CooHospital/CancelFastAskById", localRequest, new IdResponseType(this).getType(), paramPostListener, null, true);
	}

	public void getPatientCases(PostListener<List<CaseModelD>> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		postAsync(this.ApiUrl + "api/Consultation/GetPatientCases", localRequest, new PatientCasesTypeToken(this).getType(), paramPostListener, null, true);
	}

	public void toAsk(ToAskReq paramToAskReq) {
		Request localRequest = new Request(this.mContext);
		if ((paramToAskReq.getCaseModel() != null) && (!paramToAskReq.getCaseModel().IsModify)) {
			int i = paramToAskReq.getCaseModel().getId();
			CaseModelD localCaseModelD = new CaseModelD();
			localCaseModelD.setId(i);
			paramToAskReq.setCaseModel(localCaseModelD);
		}
		localRequest.setBody(paramToAskReq);
		localRequest.toString();
		postAsync(this.ApiUrl + "api/Consultation/ToAsk", localRequest, new ToAskTypeToken(this).getType(), new ToAskCallback(this, paramToAskReq), null, true);
	}

	public void toAskTwo(ToAskReq paramToAskReq) {
		Request localRequest = new Request(this.mContext);
		if ((paramToAskReq.getCaseModel() != null) && (!paramToAskReq.getCaseModel().IsModify)) {
			int i = paramToAskReq.getCaseModel().getId();
			CaseModelD localCaseModelD = new CaseModelD();
			localCaseModelD.setId(i);
			paramToAskReq.setCaseModel(localCaseModelD);
		}
		localRequest.setBody(paramToAskReq);
		localRequest.toString();
		postAsync(this.ApiUrl + "api/Consultation/ToAsk", localRequest, new ToAskTwoTypeToken(this).getType(), new ToAskTwoCallback(this, paramToAskReq), null, true);
	}

	/** 续问 */
	public void toAsk_more(ToAskReq paramToAskReq) {
		Request localRequest = new Request(this.mContext);
		if ((paramToAskReq.getCaseModel() != null) && (!paramToAskReq.getCaseModel().IsModify)) {
			int i = paramToAskReq.getCaseModel().getId();
			CaseModelD localCaseModelD = new CaseModelD();
			localCaseModelD.setId(i);
			paramToAskReq.setCaseModel(localCaseModelD);
		}
		localRequest.setBody(paramToAskReq);
		postAsync(this.ApiUrl + "api/Consultation/ToAsk", localRequest, new ToAskMoreTypeToken(this).getType(), new AskPostListener(this, paramToAskReq), null, true);
	}
}
