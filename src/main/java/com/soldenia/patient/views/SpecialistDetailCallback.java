/*
 * Shows a specialist's picture, name, department with title, and hospital name on the rating
 * screen once the detail request succeeds; a null result or an error leaves the views as they are.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.module.GlobalApplication;

class SpecialistDetailCallback implements BaseApi.PostListener<ZhuanjiaDetailItem> {
	final RatingView ratingView;

	SpecialistDetailCallback(RatingView ratingView) {
		super();
		this.ratingView = ratingView;
	}

	@Override
	public void onSuccess(ZhuanjiaDetailItem result) {
		showSpecialist(result);
	}

	@Override
	public void onError(String error, ZhuanjiaDetailItem result) {
		handleError(error, result);
	}

	public void showSpecialist(ZhuanjiaDetailItem result) 
	{
		if (result != null) {
			GlobalApplication.getImageLoader().displayImage(
					result.getDetailsProfilePicture(),
					this.ratingView.imgView,
					GlobalApplication.getLoaderOptionsImage());
			this.ratingView.txtTitle.setText(result.getSpecialistName());
			// A missing department becomes an empty string, so the line reads " Chief" with a
			// leading space instead of "null Chief".
			String department = result.HospitalDepartment == null ? ""
					: result.HospitalDepartment.DisplayName;
			this.ratingView.txtDepartment.setText(department + " "
					+ result.getTitle());
			this.ratingView.txtHospitalName.setText(result.getHospitalName());
		}

	}

	public void handleError(String error, ZhuanjiaDetailItem result) {

	}

}
