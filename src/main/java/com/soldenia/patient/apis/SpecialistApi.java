/*
 * Specialist endpoints: a detail lookup by id, the list of impressions, and posting a rating. Each
 * call shows the progress dialog and delivers the Response body to the listener.
 */
package com.soldenia.patient.apis;

import android.content.Context;

import com.soldenia.patient.domain.AddRatingReq;
import com.soldenia.patient.domain.IdModel;
import com.soldenia.patient.domain.ItemsResp;
import com.soldenia.patient.domain.Pingjia;
import com.soldenia.patient.domain.Request;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;

public class SpecialistApi extends BaseApi {
	public SpecialistApi(Context context) {
		this.mContext = context;
	}

	public void getSpecialistDetail(int specialistId, PostListener<ZhuanjiaDetailItem> listener) {
		Request request = new Request(this.mContext);
		IdModel idModel = new IdModel();
		// The int id is wrapped in an IdModel body, the same way ConsultationApi.getCaseByCaseId
		// does it.
		idModel.setId(specialistId);
		request.setBody(idModel);
		postAsync(this.ApiUrl + "api/Specialist/GetSpecialistDetail", request, new SpecialistDetailTypeToken(this).getType(), listener, null, true);
	}

	public void getImpressions(PostListener<ItemsResp<Pingjia>> listener) {
		Request request = new Request(this.mContext);
		// Sends no body. The impressions arrive as an ItemsResp of Pingjia.
		postAsync(this.ApiUrl + "api/Specialist/GetImpressions", request, new ImpressionsTypeToken(this).getType(), listener, null, true);
	}

	public void addRating(AddRatingReq ratingReq, PostListener<String> listener) {
		Request request = new Request(this.mContext);
		request.setBody(ratingReq);
		// The reply body to a rating is parsed as a plain String.
		postAsync(this.ApiUrl + "api/Rating/AddRating", request, new AddRatingTypeToken(this).getType(), listener, null, true);
	}
}
