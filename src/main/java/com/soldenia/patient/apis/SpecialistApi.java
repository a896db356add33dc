package com.soldenia.patient.apis;

import android.content.Context;

import com.soldenia.patient.domain.AddRatingReq;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Pingjia;
import com.soldenia.patient.domain.Request;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;

public class SpecialistApi extends BaseApi {
	public SpecialistApi(Context paramContext) {
		this.mContext = paramContext;
	}

	public void getSpecialistDetail(int paramInt, PostListener<ZhuanjiaDetailItem> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		IdModel localIdModel = new IdModel();
		localIdModel.setId(paramInt);
		localRequest.setBody(localIdModel);
		postAsync(this.ApiUrl + "api/Specialist/GetSpecialistDetail", localRequest, new SpecialistDetailTypeToken(this).getType(), paramPostListener, null, true);
	}

	public void getImpressions(PostListener<ItemsResp<Pingjia>> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		postAsync(this.ApiUrl + "api/Specialist/GetImpressions", localRequest, new ImpressionsTypeToken(this).getType(), paramPostListener, null, true);
	}

	public void addRating(AddRatingReq paramAddRatingReq, PostListener<String> paramPostListener) {
		Request localRequest = new Request(this.mContext);
		localRequest.setBody(paramAddRatingReq);
		postAsync(this.ApiUrl + "api/Rating/AddRating", localRequest, new AddRatingTypeToken(this).getType(), paramPostListener, null, true);
	}
}
